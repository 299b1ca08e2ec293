package it.qualebex.qualebex.dataAdapters;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.BooleanSupplier;

/**
 * Clears the error of a text row as soon as the user edits it. Only edits made while the field has
 * focus count, so the text set when the row is bound does not wipe the error the form check has
 * just shown.
 */
public class FormErrorWatcher implements TextWatcher {

    public final BooleanSupplier typing;
    public final Runnable reset;

    public FormErrorWatcher(NewContentAdapter.ContentFormHolder holder) {
        this.typing = () -> holder.inputView.hasFocus();
        this.reset = holder::resetInputError;
    }

    public FormErrorWatcher(NewProductAdapter.ContentFormHolder holder) {
        this.typing = () -> holder.inputView.hasFocus();
        this.reset = holder::resetInputError;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (typing.getAsBoolean()) {
            reset.run();
        }
    }
}
