/*
 * Passes the event text-row holder's editText focus check and resetInputError to
 * FocusedErrorWatcher.
 */
package it.qualebex.qualebex.dataAdapters;

/**
 * Clears the error of an event text row as soon as the user edits it. Only edits made while the
 * field has focus count, so the text set when the row is bound does not wipe the error the form
 * check has just shown.
 */
public class FormTextWatcher extends FocusedErrorWatcher {

    public FormTextWatcher(NewEventAdapter.ContentFormHolder holder) {
        super(() -> holder.editText.hasFocus(), holder::resetInputError);
    }
}
