/*
 * Turns an entitlements response into a PremiumEntitlements object for the callback, or into an
 * error string otherwise. Both overrides here report to this class's own callback, not to the
 * parsedResponse handed to the superclass.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class PremiumEntitlementsCallback extends CoreDefaultErrorResponseListener {

	public final ProductsCtrl controller;

	public final CoreController.ParsedResponse callback;

	public PremiumEntitlementsCallback(ProductsCtrl controller, CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback) {
		super(parsedResponse);
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onError(VolleyError error) {
		String message = error.getMessage();
		// A null Volley message is replaced with the localized error_loading text from the
		// controller's view.
		if (null == message) {
			callback.onError(controller.getView().getContext().getString(R.string.error_loading));
		} else {
			callback.onError(error.getMessage());
		}
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject json = (JSONObject) response;
		final boolean success = json.optBoolean("success");
		// Both a true success flag and an object under response are needed. For example,
		// {success:true, response:[]} gives null from optJSONObject and falls to the error call.
		if (success) {
			JSONObject jsonResult = json.optJSONObject("response");
			if (null != jsonResult) {
				callback.onSuccess(new PremiumEntitlements(jsonResult));
				return;
			}
		}
		callback.onError(json.optString("description"));
	}
}
