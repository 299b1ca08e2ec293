/*
 * Parses the entitlements response into a PremiumEntitlements object and reports it to the owning
 * fetcher's callback. The field named callback is the fetcher itself. So callback.callback is the
 * end consumer, and callback.controller supplies the fallback error text.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class PremiumEntitlementsListener extends CoreDefaultErrorResponseListener {

	public final PremiumEntitlementsFetcher callback;

	public PremiumEntitlementsListener(PremiumEntitlementsFetcher callback, CoreController.ParsedResponse parsedResponse) {
		super(parsedResponse);
		this.callback = callback;
	}

	@Override
	public void onError(VolleyError error) {
		String message = error.getMessage();
		// A null message falls back to error_loading, read through the fetcher's controller view.
		if (null == message) {
			callback.callback.onError(callback.controller.getView().getContext().getString(R.string.error_loading));
		} else {
			callback.callback.onError(error.getMessage());
		}
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject json = (JSONObject) response;
		final boolean success = json.optBoolean("success");
		// Only a true flag plus an object under response counts as success. Anything else reports
		// the description.
		if (success) {
			JSONObject jsonResult = json.optJSONObject("response");
			if (null != jsonResult) {
				callback.callback.onSuccess(new PremiumEntitlements(jsonResult));
				return;
			}
		}
		callback.callback.onError(json.optString("description"));
	}
}
