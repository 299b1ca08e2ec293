/*
 * Passes errors through unchanged and, on success, casts the result to a List before passing that
 * same object on.
 */
package app.account;

import it.qualebex.network.CoreController;

import java.util.List;

public final class ListResponseListener implements CoreController.ParsedResponse {

    public final CoreController.ParsedResponse listener;

    public ListResponseListener(final CoreController.ParsedResponse listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(final String error) {
        listener.onError(error);
    }

    @Override
    public final void onSuccess(final Object object) {
        // Throws ClassCastException when the value is not a List; the element types are not
        // checked.
        final List<?> items = (List<?>) object;
        listener.onSuccess(items);
    }
}
