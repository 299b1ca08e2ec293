/*
 * Builds tappable text for the sign-up and premium screens. Each method reads a string resource,
 * puts a link span over one stretch of it, sets the text and installs LinkMovementMethod so
 * touches reach clickable spans in the text. Three of the methods find their phrase with indexOf,
 * so the resource must contain it. setPremiumPrivacyLink instead appends its link text after a
 * space, in a typeface loaded from assets.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;

public class PrivacyHelper {

    /**
     * Static and not final, so an assignment anywhere changes the value for every later reader.
     */
    public static String PRIVACY_CONDITION_APP_URL = "https://news.example/condizioni-particolari";

    public static void setSignPrivacyLink(final TextView textView) {

        String privacyCompleteText = textView.getContext().getString(R.string.sign_up_privacy);
        SpannableStringBuilder textSpannable = new SpannableStringBuilder(privacyCompleteText);
        // If a phrase is missing, indexOf gives -1 and setSpan then throws
        // IndexOutOfBoundsException. Both phrases must appear exactly like this in each locale's
        // version of the resource.
        int startTos = privacyCompleteText.indexOf("Termini di Servizio");
        int stopTos = startTos + "Termini di Servizio".length();
        int startPrivacy = privacyCompleteText.indexOf("Informativa sulla Privacy");
        int stopPrivacy = startPrivacy + "Informativa sulla Privacy".length();

        textSpannable.setSpan(new PrivacyLinkSpan(textView), startTos, stopTos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpannable.setSpan(new PrivacyLinkSpanCopy(textView), startPrivacy, stopPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setPremiumAppleLink(final TextView textView) {

        String text = textView.getContext().getString(R.string.premium_newsletter_info_apple);

        SpannableStringBuilder textSpannable = new SpannableStringBuilder(text);
        String link = "Clicca qui";
        // The same rule holds here: the phrase must be present, or setSpan throws.
        int startLink = text.indexOf(link);
        int stopLink = startLink + link.length();
        textSpannable.setSpan(new PremiumAppleLinkSpan(textView), startLink, stopLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setPremiumPrivacyLink(final TextView textView) {

        String text = textView.getContext().getString(R.string.premium_privacy_policy_1);
        String link = textView.getContext().getString(R.string.premium_privacy_policy_2);

        // createFromAsset throws if the font file is not in the assets.
        Typeface customFont = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Inter-Bold.ttf");

        SpannableString ss = new SpannableString(link);
        // The typeface span is set on the link copy before it is appended, so only the link text
        // is restyled.
        ss.setSpan (new CustomTypefaceSpan(customFont),0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder textSpannable = new SpannableStringBuilder(text);
        textSpannable.append(" ");
        textSpannable.append(ss);

        // The link starts after the text and the added space: the span covers all of link and
        // nothing else.
        int startLink = text.length() + 1;
        int stopLink = startLink + link.length();
        textSpannable.setSpan(new PrivacyConditionLinkSpan(textView), startLink, stopLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setPremiumWebLink(final TextView textView) {

        // The placeholder and its trailing space become the name with a space on each side. If the
        // placeholder is missing, nothing is replaced and the indexOf below gives -1, so setSpan
        // throws.
        String text = textView.getContext().getString(R.string.premium_newsletter_info_web).replace("$dominio ", " LocalHerald ");

        SpannableStringBuilder textSpannable = new SpannableStringBuilder(text);
        String link = "LocalHerald";
        // indexOf finds the first occurrence, so the span falls on the name wherever it first
        // appears in the text.
        int startLink = text.indexOf(link);
        int stopLink = startLink + link.length();
        textSpannable.setSpan(new PremiumWebLinkSpan(textView), startLink, stopLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(textSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
