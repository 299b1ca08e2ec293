/*
 * Fills the premium paywall block of a content screen and wires up its buy and sign-in taps.
 * bindToLayout finds the block and its sign-in area. If a PayWall is given, it renders it through
 * populate. If not, it loads paywall parameters from a bundled JSON file and passes them to a
 * PayWallResponseHandler built with the same view and arguments. populate uses the signContainer
 * field that bindToLayout sets, so a bind must come first. onSign can run again later to refresh
 * the sign-in area.
 */
package it.qualebex.qualebex.ui.content.premium;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PayWall;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import billing.paywall.PayBillingClickListener;
import billing.paywall.PayWallResponseHandler;

public class ContentBillingViewController {
    /**
     * Set by bindToLayout; onSign uses subDivider and signContainer directly, so it needs a prior
     * bind.
     */
    public View rootView;
    public View subDivider;
    public View signContainer;

    public final Activity activity;

    public ContentBillingViewController(Activity activity) {
        this.activity = activity;
    }

    public void bindToLayout(View rootView, PayWall payWall, boolean tablet, String sourceId, String sourceName, String origin) {

        this.rootView = rootView;

        // Every lookup goes through the premium subview, so the divider and sign container must
        // sit inside view_content_premium.
        View scrollSub = rootView.findViewById(AppResources.id.view_content_premium);
        subDivider = scrollSub.findViewById(AppResources.id.content_sub_divider);
        signContainer = scrollSub.findViewById(AppResources.id.content_sub_sign_container);

        if (payWall == null) {
            PayWallResponseHandler getProductParametersHandler = new PayWallResponseHandler(this,
                    scrollSub,
                    tablet, sourceId, sourceName, origin);

            // the paywall parameters are read from a bundled raw resource
            Context context = scrollSub.getContext();
            InputStream inputStream = context.getResources().openRawResource(AppResources.raw.premium_paywall);

            Writer writer = new StringWriter();

            // Copies the stream in chunks of up to 1024 chars until read returns -1. If reading
            // throws, the exception is dropped and whatever was copied so far is parsed below.
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (IOException e) {
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            String json = writer.toString();


            // If the text is not valid JSON, the exception is caught and the handler's onSuccess
            // is not called.
            try {
                JSONObject jsonObject = new JSONObject(json);
                getProductParametersHandler.onSuccess(new ProductParameters(jsonObject));

            } catch (JSONException e) {
                e.getMessage();
            }

        } else {
            populate(scrollSub, payWall, tablet, sourceId, sourceName, origin);
        }
    }

    /**
     * Writes each PayWall field into its view and hides views whose value is missing. The main
     * description and button caption are parsed as HTML and reduced to plain text, so "<b>Only</b>
     * today" becomes "Only today". The buy button gets a PayBillingClickListener with the source
     * and origin. onSign runs last so the sign-in area matches the current login state.
     */
    public final void populate(View scroll, PayWall btAsset, final boolean isTablet, final String sourceId, final String sourceName, final String origin) {
        QualeBexTextView subTitle = (QualeBexTextView) scroll.findViewById(AppResources.id.content_sub_title);
        QualeBexTextView title = (QualeBexTextView) scroll.findViewById(AppResources.id.content_title);
        QualeBexTextView subOffer = (QualeBexTextView) scroll.findViewById(AppResources.id.content_sub_offer_info);
        QualeBexTextView mainDesc = (QualeBexTextView) scroll.findViewById(AppResources.id.content_main_desc);
        QualeBexTextView subDesc = (QualeBexTextView) scroll.findViewById(AppResources.id.content_sub_desc);
        QualeBexTextView cta = (QualeBexTextView) scroll.findViewById(AppResources.id.content_sub_btn);
        QualeBexTextView ctaInfo = (QualeBexTextView) scroll.findViewById(AppResources.id.content_sub_btn_info);



        setTextOrHide(subTitle, btAsset.getHeader());
        setTextOrHide(title, btAsset.getTitle());
        setTextOrHide(subOffer, btAsset.getKicker());
        setTextOrHide(mainDesc, Jsoup.parse(btAsset.getMainDesc()).wholeText());
        setTextOrHide(subDesc, btAsset.getSubDesc());
        setTextOrHide(cta, btAsset.getCta());


        cta.setOnClickListener(new PayBillingClickListener(sourceId, origin, sourceName, isTablet));

        setTextOrHide(ctaInfo, Jsoup.parse(btAsset.getCtaCaption()).wholeText());
        // Tapping the sign-in area starts the login. The 6 is passed through to ClickHandler as it
        // is.
        signContainer.setOnClickListener(new ClickHandler(this, 6));

        onSign();
    }


    /**
     * Shows the view with str unless str is null, empty or the literal text "null". In those cases
     * the view is set to GONE, so a header of "null" takes no space. A null view is skipped, which
     * lets layouts without a given id still bind.
     */
    public static void setTextOrHide(QualeBexTextView textView, String str) {
        if (textView == null) return;

        if (str != null && !str.isEmpty() && !str.equals("null")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Inside a ContentActivity, a logged-out user sees both the divider and the sign-in area. Once
     * logged in, the area becomes GONE, while the divider only turns INVISIBLE and keeps its
     * space. With any other activity, both views keep their current visibility.
     */
    public void onSign() {
        if (activity instanceof ContentActivity) {
            if (!((ContentActivity) activity).isLogged()) {
                subDivider.setVisibility(View.VISIBLE);
                signContainer.setVisibility(View.VISIBLE);
            } else {
                subDivider.setVisibility(View.INVISIBLE);
                signContainer.setVisibility(View.GONE);
            }
        }
    }

    public void unbindToLayout() {

    }
}
