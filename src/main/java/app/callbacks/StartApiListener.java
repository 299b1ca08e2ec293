/*
 * Interprets the start API reply, which arrives as a JSON string, on behalf of AppStartResponse. A
 * successful reply with code OK reaches that object's callback as the raw string. A reply whose
 * success is not true shows a long try-again toast. Transport errors are left to the parent class.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import util.ToastHelper;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartApiListener extends CoreDefaultErrorResponseListener {

    public final AppStartResponse appStartResponse;

    public StartApiListener(AppStartResponse appStartResponse, CoreController.ParsedResponse parsedResponse) {
        super(parsedResponse);
        this.appStartResponse = appStartResponse;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        String responseString = (String) response;
        JSONObject json = new JSONObject(responseString);
        // optString returns an empty string for missing fields, so a reply without success falls
        // through to the toast.
        String success = json.optString("success");
        String code = json.optString("code");
        String severty = json.optString("severty");


        if (success.equalsIgnoreCase("true")) {
            // An unsupported version or a warning is handed on as an error
            if (code.equalsIgnoreCase("UNSUPPORTED_VERSION") || severty.equalsIgnoreCase("WARNING")) {
                appStartResponse.callback.onError(responseString);
                return;
            } else {
                // A successful reply with any other code and no warning ends silently, so neither
                // the callback nor a toast fires.
                if (code.equalsIgnoreCase("OK")) {
                    appStartResponse.callback.onSuccess(responseString);
                    return;
                }
                return;
            }
        }
        Context context = appStartResponse.appStartCtrl.getView().getContext();
        ToastHelper.showToast(appStartResponse.appStartCtrl.getView().getContext(), AppResources.string.all_failed_try_again_msg, context, Toast.LENGTH_LONG);
    }
}
