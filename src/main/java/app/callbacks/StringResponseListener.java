/*
 * Reports the outcome of a user request whose reply is a JSON string. The description field goes
 * to onSuccess when success is true and to onError otherwise. A network error passes on the Volley
 * message or, when that is null, the localized error_loading text from the user controller's view.
 */
package app.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringResponseListener extends CoreResponseListener {

    public final UserCtrl userCtrl;

    public final CoreController.ParsedResponse callback;

    public StringResponseListener(UserCtrl userCtrl, CoreController.ParsedResponse parsedResponse) {
        this.userCtrl = userCtrl;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        String errorMsg;
        int loadingErrorRes;
        String errorMsg2 = volleyError.getMessage();
        if (errorMsg2 != null) {
            errorMsg = volleyError.getMessage();
        } else {
            Context context = this.userCtrl.getView().getContext();
            loadingErrorRes = AppResources.string.error_loading;
            errorMsg = context.getString(loadingErrorRes);
        }
        callback.onError(errorMsg);
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        String responseString = (String) response;
        // A reply that is not valid JSON makes the JSONObject constructor throw JSONException out
        // of onSuccess.
        JSONObject json = new JSONObject(responseString);
        boolean success = json.optBoolean("success");
        if (success) {
            // A missing description is passed on as an empty string.
            callback.onSuccess(json.optString("description"));
        } else {
            callback.onError(json.optString("description"));
        }
    }
}
