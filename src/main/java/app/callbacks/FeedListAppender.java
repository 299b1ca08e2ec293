/*
 * Parses a subscription search response and appends its feeds to a list supplied by the caller.
 * Failures go to the parent's callback. The list is held by reference, so any holder of it sees
 * the additions. A successful reply triggers no callback of its own.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedListAppender extends CoreResponseListener {

	public final List feeds;

	public final JSONObject json;

	public final FeedSearchListener parent;

	public FeedListAppender(FeedSearchListener parent, ArrayList feeds, JSONObject json) {
		this.parent = parent;
		this.feeds = feeds;
		this.json = json;
	}

	@Override
	public void onError(VolleyError error) {
		// Reports the description from the JSON stored at construction, not the Volley error's
		// message.
		parent.callback.onError(json.optString("description"));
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

			// Every entry is parsed before the list changes, so a malformed element throws
			// JSONException and nothing is added.
			feeds.addAll(localizedFeeds);

		} else {
			parent.callback.onError(json.optString("description", ""));
		}
	}
}
