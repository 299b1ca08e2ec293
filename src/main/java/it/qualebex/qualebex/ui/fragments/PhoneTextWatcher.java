/*
 * Checks the sign-in phone field after every change. Text that RegexUtil accepts is stored in
 * adapter.fragment.savedValue with its spaces removed and lights the button; anything else nulls
 * that field and dims the button.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Phone number field of the sign-in page: a valid number is kept, without spaces, as the number to
 * sign in with after the prefix and lights the sign-in button; any other text clears it and dims
 * the button.
 */
public final class PhoneTextWatcher extends ButtonStateWatcher {

    /**
     * Its fragment is the one whose savedValue is written.
     */
    public final SignInWithEmailFragment.SignInWithEmailAdapter adapter;

    public PhoneTextWatcher(SignInWithEmailFragment.SignInWithEmailAdapter adapter, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        super(button, pageView, buttonContainer);
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RegexUtil.isValidPhoneNumber(s.toString())) {
            // Spaces are dropped only after validation, so "345 67", if accepted, is stored as
            // "34567".
            adapter.fragment.savedValue = s.toString().replace(" ", "");
            setButtonActive(true);
        } else {
            // Null once the text stops being valid, so a stale number is not kept.
            adapter.fragment.savedValue = null;
            setButtonActive(false);
        }
    }
}
