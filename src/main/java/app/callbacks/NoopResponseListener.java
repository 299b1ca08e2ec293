/*
 * Discards both outcomes, but a success value that is not a String throws ClassCastException on
 * the cast.
 */
package app.callbacks;

import it.qualebex.network.CoreController;

public final class NoopResponseListener implements CoreController.ParsedResponse {
    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(Object response) {
        String s = (String) response;
    }
}
