/*
 * Mirror of EmailTextWatcher for the password field: each change lights the button only while both
 * fields hold text.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Watches the password field of the email sign-in page and colours the sign-in button as active
 * only while both the password and the email field hold some text.
 */
public final class PasswordTextWatcher extends ButtonStateWatcher {

    /**
     * Read live on each password change.
     */
    public final AppCompatEditText emailField;

    public PasswordTextWatcher(AppCompatEditText emailField, QualeBexTextView buttonText, View view, LinearLayout buttonContainer) {
        super(buttonText, view, buttonContainer);
        this.emailField = emailField;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the look changes; the click handler checks the fields itself.
        boolean filled = !s.toString().isEmpty()
                && emailField.getText() != null && !emailField.getText().toString().isEmpty();
        // Example: password "x" with email "" keeps the button dimmed; a later change in the email
        // field is handled by the email watcher.
        setButtonActive(filled);
    }
}
