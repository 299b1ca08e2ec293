/*
 * Logs the outcome of a request that returns no data: success as a debug entry and the error
 * message as an error entry, both tagged with this class's simple name.
 */
package it.qualebex.qualebex.service;

import android.util.Log;

import it.qualebex.network.CoreController;

public final class LoggingResponseCallback implements CoreController.ParsedResponse<Void> {

    @Override
    public void onSuccess(Void parsedData) {
        Log.d(LoggingResponseCallback.class.getSimpleName(), "success");
    }

    @Override
    public void onError(String message) {
        Log.e(LoggingResponseCallback.class.getSimpleName(), message);
    }
}
