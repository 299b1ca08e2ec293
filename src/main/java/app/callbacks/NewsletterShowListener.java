/*
 * Parses a newsletter show response into a PremiumProfile for the fetcher's callback. The fetcher
 * supplies both that callback and the controller whose view context provides the fallback error
 * text.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class NewsletterShowListener extends CoreDefaultErrorResponseListener {

	public final NewsletterShowFetcher parent;

	public NewsletterShowListener(NewsletterShowFetcher parent, CoreController.ParsedResponse parsedResponse) {
		super(parsedResponse);
		this.parent = parent;
	}

	@Override
	public void onError(VolleyError error) {
		String message = error.getMessage();
		// A null message is replaced with the localized error_loading string.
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
		// Success needs both a true flag and a JSON object under response. If either is missing,
		// control falls through to the error call, so a successful reply without an object is
		// still reported as an error with its description.
		if (success) {
			JSONObject jsonResult = json.optJSONObject("response");
			if (null != jsonResult) {
				parent.callback.onSuccess(new PremiumProfile(jsonResult));
				return;
			}
		}
		parent.callback.onError(json.optString("description"));
	}
}
