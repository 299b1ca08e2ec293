/*
 * Reads the response to a newsletter setting request, which arrives as a raw string. It reports
 * success with the literal string success, or passes the server's description as an error.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsletterSetListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final PushNotificationCtrl pushCtrl;

    public NewsletterSetListener(PushNotificationCtrl pushCtrl, CoreController.ParsedResponse callback) {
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
    public final void onSuccess(Object obj) throws JSONException {
        Log.d("setNewsLetter", (String) obj);
        // If the string is not valid JSON, JSONException leaves onSuccess and the callback is not
        // called.
        JSONObject jsonObject = new JSONObject((String) obj);
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        if (success) {
            parsedResponse.onSuccess("success");
        } else {
            parsedResponse.onError(jsonObject.optString("description"));
        }
    }
}
