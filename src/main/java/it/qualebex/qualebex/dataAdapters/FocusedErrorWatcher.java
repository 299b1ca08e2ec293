/*
 * Base TextWatcher that runs a reset action after each text change, but only while a given check
 * is true. Subclasses pass a field's hasFocus check and its holder's resetInputError. Only
 * afterTextChanged does any work.
 */
package it.qualebex.qualebex.dataAdapters;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.BooleanSupplier;

/**
 * Clears the error of a form row as soon as the user edits its field. Only edits made while the
 * field has focus count, so the text set when the row is bound does not wipe the error the form
 * check has just shown.
 */
abstract class FocusedErrorWatcher implements TextWatcher {

    /**
     * This check is evaluated on every edit, not once at construction.
     */
    public final BooleanSupplier typing;
    public final Runnable reset;

    FocusedErrorWatcher(BooleanSupplier typing, Runnable reset) {
        this.typing = typing;
        this.reset = reset;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set while the field is unfocused, such as when a row is bound, fails this check and
        // leaves the error in place.
        if (typing.getAsBoolean()) {
            reset.run();
        }
    }
}
