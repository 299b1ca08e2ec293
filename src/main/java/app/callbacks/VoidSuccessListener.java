/*
 * Reports success to the callback with a null value and ignores the JSON content; errors use the
 * base class's handling with the error callback.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class VoidSuccessListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public VoidSuccessListener(CoreController.ParsedResponse errorCallback, CoreController.ParsedResponse callback) {
        super(errorCallback);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast still requires a JSONObject; any other result type throws ClassCastException
        // before the callback runs.
        JSONObject jsonObject = (JSONObject) obj;
        callback.onSuccess(null);
    }
}
