/*
 * Checks the sign-up phone field after every change. Text that RegexUtil accepts is stored in
 * adapter.fragment.selectedPrefix with its spaces removed and lights the button; anything else
 * nulls that field and dims the button.
 */
package it.qualebex.qualebex.ui.fragments;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

/**
 * Phone number field of the sign-up page: a valid number is kept, without spaces, as the number
 * to send after the prefix and lights the confirm button; any other text clears it and dims the
 * button.
 */
public final class PhoneNumberInputWatcher extends ButtonStateWatcher {

    /**
     * Its fragment is the one whose selectedPrefix is written.
     */
    public final SignUpWithEmailFragment.SignUpWithEmailAdapter adapter;

    public PhoneNumberInputWatcher(SignUpWithEmailFragment.SignUpWithEmailAdapter adapter, QualeBexTextView button, View pageView, LinearLayout buttonContainer) {
        super(button, pageView, buttonContainer);
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (RegexUtil.isValidPhoneNumber(s.toString())) {
            // Spaces are dropped only after validation, so "333 123 4567", if accepted, is stored
            // as "3331234567".
            adapter.fragment.selectedPrefix = s.toString().replace(" ", "");
            setButtonActive(true);
        } else {
            // Null marks that there is no valid number, so an edited number is not kept.
            adapter.fragment.selectedPrefix = null;
            setButtonActive(false);
        }
    }
}
