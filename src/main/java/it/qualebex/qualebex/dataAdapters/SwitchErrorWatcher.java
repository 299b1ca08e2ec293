/*
 * Ties focus-gated error clearing to the product price row: the holder's price input supplies the
 * focus test, and its resetInputError does the clearing.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of the price row as soon as the user edits the price. Only edits made while the
 * field has focus count, so the text set when the row is bound does not wipe the error the form
 * check has just shown.
 */
public class SwitchErrorWatcher extends FocusedErrorWatcher {

    public SwitchErrorWatcher(NewProductAdapter.ContentSwitchHolder holder) {
        super(() -> holder.priceInput.hasFocus(), holder::resetInputError);
    }
}
