/*
 * Logs request outcomes without acting on them or keeping state: a debug entry on success and the
 * error message on failure, tagged with this class's simple name.
 */
package it.qualebex.qualebex.service;

import android.util.Log;

import it.qualebex.network.CoreController;

public final class SimpleLoggingResponseCallback implements CoreController.ParsedResponse<Void> {

    @Override
    public void onSuccess(Void parsedData) {
        Log.d(SimpleLoggingResponseCallback.class.getSimpleName(), "success");
    }

    @Override
    public void onError(String message) {
        Log.e(SimpleLoggingResponseCallback.class.getSimpleName(), message);
    }
}
