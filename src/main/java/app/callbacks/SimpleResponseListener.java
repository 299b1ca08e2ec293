/*
 * Reduces a JSON response to a success or failure signal: the callback gets onSuccess(null) when
 * the success flag is true, and otherwise onError with the description.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class SimpleResponseListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;

    public SimpleResponseListener(FeedCtrl feedCtrl, CoreController.ParsedResponse callback) {
        this.feedCtrl = feedCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        String message = error.getMessage();
        // A null error message falls back to the localized loading-error text.
        callback.onError(message == null ? this.feedCtrl.getView().getContext().getString(AppResources.string.error_loading) : error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // A missing or non-boolean success field counts as false, which leads to the error path.
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        if (success) {
            parsedResponse.onSuccess(null);
        } else {
            parsedResponse.onError(jsonObject.optString("description", ""));
        }
    }
}
