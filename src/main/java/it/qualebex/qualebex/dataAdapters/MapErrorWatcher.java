/*
 * Passes the position row holder's inputView focus check and resetInputError to
 * FocusedErrorWatcher.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of the position row as soon as the user edits its field. Only edits made while
 * the field has focus count, so the text set when the row is bound does not wipe the error the
 * form check has just shown.
 */
public class MapErrorWatcher extends FocusedErrorWatcher {

    public MapErrorWatcher(NewContentAdapter.ContentMapHolder holder) {
        super(() -> holder.inputView.hasFocus(), holder::resetInputError);
    }
}
