/*
 * Runs on every change of the sign-in email field and lights the button when both that text and
 * the password field's current text are non-empty. PasswordTextWatcher checks the same condition
 * from the password side, so the button is right whichever field changed last.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Email field of the sign-in page: the sign-in button lights up only while both the email and the
 * password fields are filled in, the same condition the button checks before signing in.
 */
public final class EmailTextWatcher extends ButtonStateWatcher {

    /**
     * Read live on each email change; the password is not stored here.
     */
    public final AppCompatEditText passwordView;

    public EmailTextWatcher(AppCompatEditText passwordView, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        super(button, pageView, buttonContainer);
        this.passwordView = passwordView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // getText can return null on an EditText, hence the check; spaces count as text, so " "
        // with a password lights the button.
        if (!s.toString().isEmpty() && passwordView.getText() != null && !passwordView.getText().toString().isEmpty()) {
            // Both fields are filled in, so the button can be used.
            setButtonActive(true);
        } else {
            // The button is dimmed until both fields are filled in.
            setButtonActive(false);
        }
    }
}
