/*
 * Ties focus-gated error clearing to the product position row: the holder's form input supplies
 * the focus test, and its resetInputError clears the shown error.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of the product position row as soon as the user edits its field. Only edits
 * made while the field has focus count, so the text set when the row is bound does not wipe the
 * error the form check has just shown.
 */
public class ToggleLikeCallback extends FocusedErrorWatcher {

    public ToggleLikeCallback(NewProductAdapter.ContentMapHolder holder) {
        super(() -> holder.formInput.hasFocus(), holder::resetInputError);
    }
}
