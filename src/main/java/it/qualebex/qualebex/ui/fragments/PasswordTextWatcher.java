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
 * Watches the password field of the email sign-in page and colours the sign-in button as active
 * only while both the password and the email field hold some text.
 */
public final class PasswordTextWatcher implements TextWatcher {

    public final AppCompatEditText emailField;
    public final QualeBexTextView buttonText;
    public final View view;
    public final LinearLayout buttonContainer;

    public PasswordTextWatcher(AppCompatEditText emailField, QualeBexTextView buttonText, View view, LinearLayout buttonContainer) {
        this.emailField = emailField;
        this.buttonText = buttonText;
        this.view = view;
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
        // Only the look changes; the click handler checks the fields itself.
        boolean filled = !s.toString().isEmpty()
                && emailField.getText() != null && !emailField.getText().toString().isEmpty();
        buttonText.setTextColor(ContextCompat.getColor(view.getContext(), filled ? AppResources.color.buttonActiveTextColor : AppResources.color.buttonDeactivatedTextColor));
        buttonContainer.setBackground(ContextCompat.getDrawable(view.getContext(), filled ? AppResources.drawable.button_active : AppResources.drawable.button_deactivated));
    }
}
