/*
 * Sends the response's description field to the callback on success, and an error message on
 * failure.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class DescriptionResponseListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;

    public DescriptionResponseListener(FeedCtrl feedCtrl, CoreController.ParsedResponse errorCallback, CoreController.ParsedResponse callback) {
        super(errorCallback);
        this.feedCtrl = feedCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // The base class's error handling runs first; then the callback also gets the error
        // message, or a localized loading-error text when the error has no message.
        super.onError(error);
        String message = error.getMessage();
        callback.onError(message == null ? this.feedCtrl.getView().getContext().getString(AppResources.string.error_loading) : error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        // A response with no description field yields the string OK.
        callback.onSuccess(((JSONObject) obj).optString("description", "OK"));
    }
}
