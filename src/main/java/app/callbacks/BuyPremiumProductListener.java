/*
 * Receives the reply to the buy request started by BuyPremiumProductCallback and forwards it to
 * that parent's stored callback. A JSONObject reply passes through unchanged, and a Volley failure
 * becomes an error string.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class BuyPremiumProductListener extends CoreDefaultErrorResponseListener {
    public final BuyPremiumProductCallback parent;

    public BuyPremiumProductListener(BuyPremiumProductCallback buyPremiumProductCallback, CoreController.ParsedResponse parsedResponse) {
        super(parsedResponse);
        this.parent = buyPremiumProductCallback;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        String message = volleyError.getMessage();
        BuyPremiumProductCallback buyPremiumProductCallback = this.parent;
        // A VolleyError can carry no message. In that case the localized error_loading string from
        // the parent controller's view context is sent instead, so the callback gets readable
        // text.
        if (message == null) {
            buyPremiumProductCallback.callback.onError(buyPremiumProductCallback.controller.getView().getContext().getString(AppResources.string.error_loading));
        } else {
            buyPremiumProductCallback.callback.onError(volleyError.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        this.parent.callback.onSuccess(jsonObject);
    }
}
