/*
 * Extracts the uuid from a premium user token response and passes it as a String to the fetcher's
 * callback, or passes an error message otherwise.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class PremiumUserTokenListener extends CoreDefaultErrorResponseListener {

	public final PremiumUserTokenFetcher parent;

	public PremiumUserTokenListener(PremiumUserTokenFetcher parent, CoreController.ParsedResponse parsedResponse) {
		super(parsedResponse);
		this.parent = parent;
	}

	@Override
	public void onError(VolleyError error) {
		String message = error.getMessage();
		// A null message gets the localized error_loading text from the controller's view.
		if (message == null) {
			parent.callback.onError(parent.controller.getView().getContext().getString(R.string.error_loading));
		} else {
			parent.callback.onError(error.getMessage());
		}
	}

	@Override
	public void onSuccess(Object response) {
		JSONObject json = (JSONObject) response;
		final boolean success = json.optBoolean("success");
		// Success requires a true flag and an object under response. Otherwise the description is
		// reported.
		if (success) {
			JSONObject jsonResult = json.optJSONObject("response");
			if (null != jsonResult) {
				// optString never returns null for a missing uuid, so a reply lacking it still
				// reaches onSuccess.
				final String uuid = jsonResult.optString("uuid");
				parent.callback.onSuccess(uuid);
				return;
			}
		}
		parent.callback.onError(json.optString("description"));
	}
}
