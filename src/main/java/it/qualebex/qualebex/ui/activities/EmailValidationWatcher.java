/*
 * Checks an email entry as the user types and shows the result on the premium profile screen.
 * After each change the whole text is tested with RegexUtil.isValidEmail. The outcome sets the
 * activity's emailValue and styles a text view and a button as active or deactivated, and
 * ClickHandler type 0 later reads that emailValue.
 */
package it.qualebex.qualebex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

public final class EmailValidationWatcher implements TextWatcher {

    public final PremiumProfileActivity activity;
    public final LinearLayout button;
    public final QualeBexTextView emailView;

    public EmailValidationWatcher(PremiumProfileActivity activity, QualeBexTextView emailView, LinearLayout button) {
        this.activity = activity;
        this.emailView = emailView;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is rechecked on every edit, so one edit can move the styling between
        // active and deactivated.
        if (RegexUtil.isValidEmail(s.toString())) {
            activity.emailValue = s.toString();
            emailView.setTextColor(ContextCompat.getColor(activity.getContext(), AppResources.color.buttonActiveTextColor));
            button.setBackground(ContextCompat.getDrawable(activity.getContext(), AppResources.drawable.button_active));
        } else {
            // Null, not an empty string, marks an invalid entry.
            activity.emailValue = null;
            emailView.setTextColor(ContextCompat.getColor(activity.getContext(), AppResources.color.buttonDeactivatedTextColor));
            button.setBackground(ContextCompat.getDrawable(activity.getContext(), AppResources.drawable.button_deactivated));
        }
    }
}
