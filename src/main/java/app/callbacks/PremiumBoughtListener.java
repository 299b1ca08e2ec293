/*
 * Turns the reply to the premium-bought request into a PremiumBought model for the parent's stored
 * callback. Failures become error strings: the Volley message, the error_loading text or the
 * server's "description".
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PremiumBought;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PremiumBoughtListener extends CoreDefaultErrorResponseListener {
    public final PremiumBoughtCallback parent;

    public PremiumBoughtListener(PremiumBoughtCallback premiumBoughtCallback, CoreController.ParsedResponse parsedResponse) {
        super(parsedResponse);
        this.parent = premiumBoughtCallback;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // When Volley gives no message, the parent controller's context supplies the localized
        // error_loading string instead of a null.
        String message = volleyError.getMessage();
        PremiumBoughtCallback premiumBoughtCallback = this.parent;
        if (message == null) {
            premiumBoughtCallback.callback.onError(premiumBoughtCallback.controller.getView().getContext().getString(AppResources.string.error_loading));
        } else {
            premiumBoughtCallback.callback.onError(volleyError.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        // optBoolean without a fallback gives false when "success" is missing or unreadable, so
        // such replies go to the error path.
        boolean success = jsonObject.optBoolean("success");
        PremiumBoughtCallback premiumBoughtCallback = this.parent;
        if (success) {
            new ArrayList();
            // optJSONArray returns null when "response" is absent or not an array. The code then
            // falls through to the description error instead of throwing.
            JSONArray responseArray = jsonObject.optJSONArray("response");
            if (responseArray != null) {
                // Only the first element becomes a PremiumBought. An empty array makes
                // getJSONObject(0) throw JSONException, which leaves this method, so neither
                // callback path runs.
                premiumBoughtCallback.callback.onSuccess(new PremiumBought(responseArray.getJSONObject(0)));
                return;
            }
        }
        // optString gives an empty string when "description" is missing, so the callback can
        // receive "" as its error.
        premiumBoughtCallback.callback.onError(jsonObject.optString("description"));
    }
}
