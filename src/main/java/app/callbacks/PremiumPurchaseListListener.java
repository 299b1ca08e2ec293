/*
 * Handles the reply to the premium purchase list request. It converts each entry of the "response"
 * array into a ProductParameters and delivers them to the parent's stored callback. Failures
 * become error strings: the Volley message, the error_loading text or the server's "description".
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PremiumPurchaseListListener extends CoreDefaultErrorResponseListener {
    public final PremiumPurchaseListCallback parent;

    public PremiumPurchaseListListener(PremiumPurchaseListCallback premiumPurchaseListCallback, CoreController.ParsedResponse parsedResponse) {
        super(parsedResponse);
        this.parent = premiumPurchaseListCallback;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // A VolleyError without a message is replaced by the localized error_loading string from
        // the parent controller's context.
        String message = volleyError.getMessage();
        PremiumPurchaseListCallback premiumPurchaseListCallback = this.parent;
        if (message == null) {
            premiumPurchaseListCallback.callback.onError(premiumPurchaseListCallback.controller.getView().getContext().getString(AppResources.string.error_loading));
        } else {
            premiumPurchaseListCallback.callback.onError(volleyError.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // With no fallback given, a missing or unreadable "success" reads as false and leads to
        // the description error.
        boolean success = jsonObject.optBoolean("success");
        PremiumPurchaseListCallback premiumPurchaseListCallback = this.parent;
        if (success) {
            JSONArray responseArray = jsonObject.optJSONArray("response");
            if (responseArray != null) {
                // The callback's onSuccess runs once per entry, each time with a single
                // ProductParameters, not a list. A three-entry array gives three calls. An empty
                // array gives no call at all, because the method still returns here.
                for (int i = 0; i < responseArray.length(); i++) {
                    // optJSONObject(i) yields null for an entry that is not an object, and that
                    // null is passed to the constructor as it is.
                    premiumPurchaseListCallback.callback.onSuccess(new ProductParameters(responseArray.optJSONObject(i)));
                }
                return;
            }
        }
        // Reached when success is false or "response" is not an array. optString gives "" when
        // "description" is missing.
        premiumPurchaseListCallback.callback.onError(jsonObject.optString("description"));
    }
}
