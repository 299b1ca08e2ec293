/*
 * Turns a feed list response into a list of titles and hands that list to the callback, or reports
 * an error string. Transport errors without a message fall back to the localized error_loading
 * text from the controller's view context.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the titles of the feeds in the response
 */
public final class FeedTitlesListener extends CoreResponseListener {

	/*callbacks*/
	public final CoreController.ParsedResponse callback;

	/*fields*/
	public final FeedCtrl controller;

	public FeedTitlesListener(FeedCtrl controller, CoreController.ParsedResponse callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onError(VolleyError error) {
		String message = error.getMessage();
		// Building the fallback text requires controller.getView() to return a view with a
		// context.
		if (null == message) {
			callback.onError(controller.getView().getContext().getString(R.string.error_loading));
		} else {
			callback.onError(error.getMessage());
		}
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		final JSONObject json = (JSONObject) response;
		JSONArray jsonArray;
		boolean success = json.optBoolean("success");
		// A missing success flag reads as false and takes the error branch.
		if (success) {
			/*
			 * build the data model
			 * */
			List<String> localizedFeeds = new ArrayList<>();
			jsonArray = json.getJSONArray("response");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is fully parsed into a FeedModel only to read its title. The list
				// has one title per element, keeping response order and duplicates.
				localizedFeeds.add(new FeedModel(jsonArray.getJSONObject(i)).getTitle());
			}
			callback.onSuccess(localizedFeeds);
		} else {
			callback.onError(json.optString("description"));
		}

	}
}
