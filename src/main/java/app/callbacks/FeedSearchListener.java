/*
 * Handles a feed search response by parsing the response array into FeedModel objects and passing
 * the list to the callback. If the requested type equals the zone feed type, ignoring case, it
 * also starts a subscription search. That search uses the controller's token and the same domain,
 * type and query, and its FeedListAppender adds results to the very same list. The callback runs
 * right after that request is issued. The subscription results therefore arrive later, into a list
 * the callback already holds.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedSearchListener extends CoreResponseListener {

	public final CoreController.ParsedResponse callback;

	/*internal*/
	public final FeedCtrl controller;

	/*keys*/
	public final String requestedType;

	public final String domain;

	public final String query;

	public FeedSearchListener(FeedCtrl controller, String requestedType, String domain, String query, CoreController.ParsedResponse callback) {

		this.controller = controller;
		this.requestedType = requestedType;
		this.domain = domain;
		this.query = query;
		this.callback = callback;

	}

	@Override
	public void onError(VolleyError error) {
		// The Volley message may be null and is passed on as it is.
		callback.onError(error.getMessage());
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		final JSONObject json = (JSONObject) response;
		JSONArray jsonArray;
		boolean success = json.optBoolean("success");
		if (success) {
			/*
			 * build the data model
			 * */
			List<FeedModel> localizedFeeds = new ArrayList<>();
			jsonArray = json.getJSONArray("response");
			for (int i = 0; i < jsonArray.length(); i++) {
				localizedFeeds.add(new FeedModel(jsonArray.getJSONObject(i)));
			}

			String type = FeedModel.getFeedType(FeedModel.FeedType.ZONE);
			if (requestedType.equalsIgnoreCase(type)) {
				// zone feeds also get the matching subscriptions appended to the same list
				((APICtrl) FeedCtrl.getRestApi(controller)).searchSubscription(controller.getToken(), domain, requestedType, query, new FeedListAppender(this, (ArrayList) localizedFeeds, json));
			}

			callback.onSuccess(localizedFeeds);

		} else {
			// A reply with no description reports an empty string.
			callback.onError(json.optString("description", ""));
		}
	}
}
