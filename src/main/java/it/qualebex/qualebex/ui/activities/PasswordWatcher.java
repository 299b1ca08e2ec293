/*
 * Live feedback for the change password form. On every edit it runs two independent checks on the
 * whole text, tints one icon per check light blue or grey, and styles the button text and its
 * container from both checks together. It changes only colours and backgrounds and enables or
 * disables nothing.
 */
package it.qualebex.qualebex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Colours the password hints of the change password screen as the confirmation is typed: the
 * first icon for the minimum length of 8, the second for the characters RegexUtil accepts. The
 * confirm button looks active only when both hold.
 */
public final class PasswordWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;
    public final ImageView lengthIcon;
    public final ImageView validIcon;
    public final QualeBexTextView confirmButton;

    public PasswordWatcher(ChangePasswordActivity activity, ImageView lengthIcon, ImageView validIcon, QualeBexTextView confirmButton) {
        this.activity = activity;
        this.lengthIcon = lengthIcon;
        this.validIcon = validIcon;
        this.confirmButton = confirmButton;
    }

    /**
     * Left empty; all the work happens in afterTextChanged, once the edit is applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Counts chars; for example "abc12345" has 8 and passes.
        boolean longEnough = text.length() >= 8;
        // Checked separately from the length, so each icon shows only its own rule.
        boolean valid = RegexUtil.isValidPassword(text);

        lengthIcon.setColorFilter(ContextCompat.getColor(activity, longEnough ? AppResources.color.light_blue : AppResources.color.buttonDeactivatedTextColor));
        validIcon.setColorFilter(ContextCompat.getColor(activity, valid ? AppResources.color.light_blue : AppResources.color.buttonDeactivatedTextColor));

        // For example, a 10-character text that RegexUtil rejects tints the length icon blue and
        // the other grey, and leaves the button deactivated.
        boolean active = longEnough && valid;
        confirmButton.setTextColor(ContextCompat.getColor(activity, active ? AppResources.color.buttonActiveTextColor : AppResources.color.buttonDeactivatedTextColor));
        // The background goes on the activity's container, while the text colour goes on the
        // button view itself.
        activity.confirmBtnContainer.setBackground(ContextCompat.getDrawable(activity, active ? AppResources.drawable.button_active : AppResources.drawable.button_deactivated));
    }
}
