/*
 * Partial response listener that fills in the error half: any Volley error becomes a string passed
 * to one ParsedResponse, and onSuccess is left abstract.
 */
package it.qualebex.network.rest;

import com.android.volley.VolleyError;

import it.qualebex.network.CoreController;

/**
 * Response listener whose default error handling passes the error's message to a
 * ParsedResponse. Subclasses only have to handle the success.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CoreDefaultErrorResponseListener<T> extends CoreResponseListener<T> {

    // Raw type, so a listener of any result type can receive the error; only its onError is called
    // from here.
    private final CoreController.ParsedResponse errorListener;

    public CoreDefaultErrorResponseListener(CoreController.ParsedResponse errorListener) {
        super();
        this.errorListener = errorListener;
    }

    /**
     * Calls errorListener.onError with the error's message, or with the error's name when it has
     * no message (as for timeouts and HTTP errors), so never with null.
     */
    @Override
    public void onError(VolleyError error) {
        errorListener.onError(error.getMessage() != null ? error.getMessage() : error.toString());
    }
}
