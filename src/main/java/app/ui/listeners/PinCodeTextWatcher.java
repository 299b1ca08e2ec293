/*
 * Spreads pasted text across a row of single-character code fields. Each watcher holds its own
 * field's index in the shared array. After an edit leaves more than one character, it writes one
 * character into each field, starting from the first field, whatever the mode. The before-change
 * and on-change callbacks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class PinCodeTextWatcher implements TextWatcher {

    private final int                    mode;
    private final int                    index;
    private final AppCompatEditText[]    fields;

    public PinCodeTextWatcher(final int anIndex, final AppCompatEditText[] theFields, final int aMode) {
        mode   = aMode;
        index  = anIndex;
        fields = theFields;
    }

    @Override
    public final void beforeTextChanged(final CharSequence aS, final int anStart, final int aCount, final int anAfter) {

    }

    @Override
    public final void onTextChanged(final CharSequence aS, final int anStart, final int aBefore, final int aCount) {

    }

    @Override
    public final void afterTextChanged(final Editable anEditable) {
        if (mode == 0) {
            if (anEditable.toString().length() > 1) {
                // This runs only when more than one character is present. It reads charAt(index +
                // 1) only when the text is longer than index + 1, so the call cannot throw. Characters
                // beyond the number of fields are dropped.
                if (index + 1 < fields.length && index + 1 < anEditable.length() && !String.valueOf(anEditable.charAt(index + 1)).isEmpty()) {
                    // Writing starts at field 0, not at index. With six fields, index 0 and text
                    // "123456", the check reads charAt(1), then fields 0 to 5 get "1" to "6". With
                    // index 2 and text "12", index + 1 = 3 is not below 2, so nothing is written.
                    for (int i = 0; i < anEditable.length(); i++) {
                        if (i < fields.length) {
                            fields[i].clearFocus();
                            // Each write puts in one character, which fails the length > 1 test if
                            // the target field carries such a watcher.
                            fields[i].setText(String.valueOf(anEditable.charAt(i)));
                        }
                    }
                }
            }
        } else {
            if (anEditable.toString().length() > 1) {
                if (index + 1 < fields.length && index + 1 < anEditable.length() && !String.valueOf(anEditable.charAt(index + 1)).isEmpty()) {
                    for (int i = 0; i < anEditable.length(); i++) {
                        if (i < fields.length) {
                            fields[i].clearFocus();
                            fields[i].setText(String.valueOf(anEditable.charAt(i)));
                        }
                    }
                }
            }
        }
    }
}
