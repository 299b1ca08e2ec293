/*
 * Ties focus-gated error clearing to the event position row: the holder's edit field supplies the
 * focus test, and its resetInputError does the clearing.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of the event position row as soon as the user edits its field. Only edits made
 * while the field has focus count, so the text set when the row is bound does not wipe the error
 * the form check has just shown.
 */
public class MapTextWatcher extends FocusedErrorWatcher {

    public MapTextWatcher(NewEventAdapter.ContentMapHolder holder) {
        super(() -> holder.editText.hasFocus(), holder::resetInputError);
    }
}
