/*
 * Checks a JSON response's success flag. When it is set, the whole JSONObject goes to the
 * callback; otherwise the description string goes to onError.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class PassThroughResponseListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;

    public PassThroughResponseListener(FeedCtrl feedCtrl, CoreController.ParsedResponse errorCallback, CoreController.ParsedResponse callback) {
        super(errorCallback);
        this.feedCtrl = feedCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // This override reports errors to callback rather than calling the base class, using a
        // localized loading-error text when the message is null.
        String message = error.getMessage();
        callback.onError(message == null ? this.feedCtrl.getView().getContext().getString(AppResources.string.error_loading) : error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        if (success) {
            parsedResponse.onSuccess(jsonObject);
        } else {
            // A missing description gives an empty string.
            parsedResponse.onError(jsonObject.optString("description", ""));
        }
    }
}
