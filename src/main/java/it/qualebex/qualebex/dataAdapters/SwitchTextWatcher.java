/*
 * Ties focus-gated error clearing to the event price row: the holder's edit field supplies the
 * focus test, and its resetInputError does the clearing.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of the event price row as soon as the user edits the price. Only edits made
 * while the field has focus count, so the text set when the row is bound does not wipe the error
 * the form check has just shown.
 */
public class SwitchTextWatcher extends FocusedErrorWatcher {

    public SwitchTextWatcher(NewEventAdapter.ContentSwitchHolder holder) {
        super(() -> holder.editText.hasFocus(), holder::resetInputError);
    }
}
