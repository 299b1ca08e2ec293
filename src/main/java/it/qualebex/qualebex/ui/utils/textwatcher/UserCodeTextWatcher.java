/*
 * Focus advancer for one box of a code entry. After each edit it checks whether the watched box
 * now holds exactly one character and, only when that box has the focus, passes the focus to the
 * box given as next.
 */
package it.qualebex.qualebex.ui.utils.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Watcher of one box of the verification code: once the box holds its digit, the focus moves on
 * to the next box. Pasted codes longer than one digit are spread over the boxes by another
 * watcher.
 */
public final class UserCodeTextWatcher implements TextWatcher {

    private final AppCompatEditText next;
    private final AppCompatEditText current;

    public UserCodeTextWatcher(AppCompatEditText next, AppCompatEditText current) {
        this.next = next;
        this.current = current;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change decides where the focus goes.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text after the change decides where the focus goes.
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The focus check stops text written into a box without focus, such as by code filling the
        // boxes, from moving the cursor. Clearing a box gives length 0 and leaves the focus where
        // it is.
        if (editable.length() == 1 && current.hasFocus())
            next.requestFocus();
    }
}
