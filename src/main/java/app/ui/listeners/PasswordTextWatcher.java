/*
 * Checks a new password after each edit in the reset-password fragment; beforeTextChanged and
 * onTextChanged do nothing, so all the work runs in afterTextChanged. Two icons are tinted
 * separately, one for length and one for RegexUtil.isValidPassword. Only when both pass is the
 * text stored in fragment.password and the hint and submit button shown active; otherwise
 * fragment.password becomes null and both are shown deactivated.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.ResetPasswordFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

public final class PasswordTextWatcher implements TextWatcher {

    private final ResetPasswordFragment   fragment;
    private final ImageView               passwordIcon;
          /**
           * Used only to obtain a Context for resolving colors and drawables.
           */
          final View                      view;
    private final ImageView               checkIcon;
    private final QualeBexTextView        hintText;
    private final LinearLayout            submitButton;

    public PasswordTextWatcher(final ResetPasswordFragment aFragment, final ImageView anIcon, final View aView, final ImageView aCheck, final QualeBexTextView aHint, final LinearLayout aButton) {
        fragment     = aFragment;
        passwordIcon = anIcon;
        view         = aView;
        checkIcon    = aCheck;
        hintText     = aHint;
        submitButton = aButton;
    }

    @Override
    public final void beforeTextChanged(final CharSequence aCharSequence, final int aStart, final int aCount, final int anAfter) {

    }

    @Override
    public final void onTextChanged(final CharSequence aCharSequence, final int aStart, final int aBefore, final int aCount) {

    }

    @Override
    public final void afterTextChanged(final Editable anEditable) {
        String text = anEditable.toString();
        // Eight characters is the lowest passing length, so a 7-character text gives this icon the
        // deactivated color whatever the regex says.
        passwordIcon.setColorFilter(ContextCompat.getColor(view.getContext(), text.length() >= 8     ? AppResources.color.light_blue                    : AppResources.color.buttonDeactivatedTextColor));
        // Tinted on the regex result alone, so this icon can show active while the length icon
        // stays deactivated.
        checkIcon.   setColorFilter(ContextCompat.getColor(view.getContext(), RegexUtil.isValidPassword(text)   ? AppResources.color.light_blue                    : AppResources.color.buttonDeactivatedTextColor));
        // Both conditions must hold before password is set. Otherwise it goes back to null,
        // so it never keeps an earlier valid value after the text is edited.
        if (text.length() >= 8 && RegexUtil.isValidPassword(text)) {
            fragment.password = text;
            // The hint and the button follow the combined result, not either icon alone.
            hintText.       setTextColor(ContextCompat.getColor(view.getContext(), AppResources.color.buttonActiveTextColor));
            submitButton.setBackground (ContextCompat.getDrawable(view.getContext(), AppResources.drawable.button_active));
        } else {
            fragment.password = null;
            hintText.       setTextColor(ContextCompat.getColor(view.getContext(), AppResources.color.buttonDeactivatedTextColor));
            submitButton.setBackground (ContextCompat.getDrawable(view.getContext(), AppResources.drawable.button_deactivated));
        }
    }
}
