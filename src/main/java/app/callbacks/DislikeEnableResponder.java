/*
 * Handles an enable reply for a dislike the same way DislikeEnableListener does. On success it
 * sets the held Dislike to enabled and returns it to the callback; otherwise it sends the server's
 * "description" text as an error.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeEnableResponder extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;
    public final Dislike dislike;

    public DislikeEnableResponder(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback, Dislike dislike) {
        super(parsedResponse);
        this.callback = callback;
        this.dislike = dislike;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        // Only an explicit false reaches the error branch, because a missing success field
        // defaults to true. There getString throws JSONException if "description" is missing, so
        // the callback is left uncalled.
        boolean success = jsonObject.optBoolean("success", true);
        CoreController.ParsedResponse parsedResponse = this.callback;
        if (!success) {
            parsedResponse.onError(jsonObject.getString("description"));
            return;
        }
        dislike.setEnabled(true);
        parsedResponse.onSuccess(dislike);
    }
}
