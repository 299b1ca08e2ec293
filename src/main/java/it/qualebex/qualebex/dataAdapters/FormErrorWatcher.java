/*
 * Passes each text-row holder's inputView focus check and resetInputError to FocusedErrorWatcher,
 * with one constructor for NewContentAdapter's holder and one for NewProductAdapter's.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of a text row as soon as the user edits it. Only edits made while the field has
 * focus count, so the text set when the row is bound does not wipe the error the form check has
 * just shown.
 */
public class FormErrorWatcher extends FocusedErrorWatcher {

    public FormErrorWatcher(NewContentAdapter.ContentFormHolder holder) {
        // Focus is read when each edit happens, not when the watcher is built.
        super(() -> holder.inputView.hasFocus(), holder::resetInputError);
    }

    public FormErrorWatcher(NewProductAdapter.ContentFormHolder holder) {
        super(() -> holder.inputView.hasFocus(), holder::resetInputError);
    }
}
