/*
 * Text watcher that reacts only after each edit, in one of two modes. Kind 0 shows how many
 * characters are left out of 512, and any other kind marks the view activated when the whole text
 * is a valid email.
 */
package it.qualebex.qualebex.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

public final class CounterOrEmailTextWatcher implements TextWatcher {

    /**
     * 0 selects the character counter; any other value selects email checking.
     */
    public final int kind;
    public final Object owner;
    public final QualeBexTextView counterView;


    public CounterOrEmailTextWatcher(Object contact, QualeBexTextView view, final int kind){
        this.kind = kind;
        this.owner = contact;
        this.counterView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind){
            case 0:
                // For example, 12 typed characters show "500", and more than 512 characters show a
                // negative number.
                counterView.setText(String.valueOf(512 - s.length()));
                break;
            default:
                String input = s.toString();
                // Activation state is left for the view's styling to show validity; the text of
                // the view is not changed.
                counterView.setActivated(RegexUtil.isValidEmail(input));
                break;
        }

    }
}
