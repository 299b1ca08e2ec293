/*
 * Handles the reply to disabling a dislike. On success it sets the held Dislike to disabled and
 * passes that same object to the callback; otherwise it reports the server's "message" text as an
 * error.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeDisableListener extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;
    public final Dislike dislike;

    public DislikeDisableListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback, Dislike dislike) {
        super(parsedResponse);
        this.callback = callback;
        this.dislike = dislike;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        // A reply with no success field, or one that cannot be read as a boolean, counts as
        // success. Only an explicit false takes the error path, and there getString throws
        // JSONException if "message" is absent.
        boolean success = jsonObject.optBoolean("success", true);
        CoreController.ParsedResponse parsedResponse = this.callback;
        if (!success) {
            parsedResponse.onError(jsonObject.getString("message"));
            return;
        }
        dislike.setEnabled(false);
        parsedResponse.onSuccess(dislike);
    }
}
