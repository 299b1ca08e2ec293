/*
 * Checks the sign-up email field after every change and shares the outcome through
 * adapter.fragment.selectedText, which holds a valid address or null. The button is lit or dimmed
 * in the same step, so its state always matches that value.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Email field of the sign-up page: a valid address is kept as the value to send and lights the
 * confirm button; any other text clears the value and dims the button.
 */
public final class EmailInputWatcher extends ButtonStateWatcher {

    /**
     * Reached through for its fragment, whose selectedText is written.
     */
    public final SignUpWithEmailFragment.SignUpWithEmailAdapter adapter;

    public EmailInputWatcher(SignUpWithEmailFragment.SignUpWithEmailAdapter adapter, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        super(button, pageView, buttonContainer);
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // RegexUtil decides validity; the whole text is tested as typed, without trimming.
        if (RegexUtil.isValidEmail(s.toString())) {
            adapter.fragment.selectedText = s.toString();
            setButtonActive(true);
        } else {
            // Cleared so that an address which was valid and then edited is not kept.
            adapter.fragment.selectedText = null;
            setButtonActive(false);
        }
    }
}
