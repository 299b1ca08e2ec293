package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Email field of the sign-in page: the sign-in button lights up only while both the email and the
 * password fields are filled in, the same condition the button checks before signing in.
 */
public final class EmailTextWatcher implements TextWatcher {

    public final AppCompatEditText passwordView;
    public final QualeBexTextView button;
    public final View pageView;
    public final LinearLayout buttonContainer;

    public EmailTextWatcher(AppCompatEditText passwordView, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        this.passwordView = passwordView;
        this.button = button;
        this.pageView = pageView;
        this.buttonContainer = buttonContainer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the final text matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the final text matters.
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty() && passwordView.getText() != null && !passwordView.getText().toString().isEmpty()) {
            // Both fields are filled in, so the button can be used.
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonActiveTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_active));
        } else {
            // The button is dimmed until both fields are filled in.
            button.setTextColor(ContextCompat.getColor(pageView.getContext(), AppResources.color.buttonDeactivatedTextColor));
            buttonContainer.setBackground(ContextCompat.getDrawable(pageView.getContext(), AppResources.drawable.button_deactivated));
        }
    }
}
