/*
 * Acknowledges a JSON reply by calling the second callback's onSuccess with null and dropping the
 * body. Error handling is left to the parent class, which receives the first callback.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class AckResponseListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public AckResponseListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject responseJson = (JSONObject) response;
        // Callers learn only that the request succeeded, never what the server sent.
        this.callback.onSuccess(null);
    }
}
