/*
 * Parses a feed array response and merges the resulting FeedModel objects into a list supplied at
 * construction. Failures go to the parent's callback. Success produces no callback of its own, so
 * the results reach the caller only through the shared list.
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

public final class FeedListMerger extends CoreResponseListener {

	public final List feeds;

	public final JSONObject json;

	public final FeedZoneResponseListener parent;

	public FeedListMerger(FeedZoneResponseListener parent, ArrayList feeds, JSONObject json) {
		this.parent = parent;
		this.feeds = feeds;
		this.json = json;
	}

	@Override
	public void onError(VolleyError error) {
		// The message comes from the JSON stored at construction, not from the Volley error.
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

			// All entries are parsed before the list is touched, so a malformed element throws
			// without adding anything.
			feeds.addAll(localizedFeeds);

		} else {
			parent.callback.onError(json.optString("description"));
		}
	}
}
