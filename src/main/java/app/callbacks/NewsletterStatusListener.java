/*
 * Reads the newsletter subscription status from a JSON response and delivers it to the callback as
 * a Boolean.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class NewsletterStatusListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final PushNotificationCtrl pushCtrl;

    public NewsletterStatusListener(PushNotificationCtrl pushCtrl, CoreController.ParsedResponse callback) {
        this.pushCtrl = pushCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        String message = error.getMessage();
        // A null error message falls back to the localized loading-error text.
        callback.onError(message == null ? this.pushCtrl.getView().getContext().getString(AppResources.string.error_loading) : error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        Log.d("PushNotificationCtrl", jsonObject.toString());
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        if (success) {
            // With success set but no response object, the method returns without calling the
            // callback.
            JSONObject responseObject = jsonObject.optJSONObject("response");
            if (responseObject != null) {
                // A missing or non-boolean newsletter field yields false.
                parsedResponse.onSuccess(Boolean.valueOf(responseObject.optBoolean("newsletter")));
                return;
            }
            return;
        }
        // When success is false or missing, the description, or an empty string, goes to onError.
        parsedResponse.onError(jsonObject.optString("description"));
    }
}
