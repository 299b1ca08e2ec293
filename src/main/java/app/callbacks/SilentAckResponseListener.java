/*
 * Acknowledges a JSON reply by calling the second callback's onSuccess with null and dropping the
 * body. Error handling is left to the parent class, which receives the first callback. The code
 * matches AckResponseListener.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class SilentAckResponseListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public SilentAckResponseListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject object = (JSONObject) response;
        this.callback.onSuccess(null);
    }
}
