/*
 * Filters a feed-list response down to the entries of the requested feed type. It passes the
 * resulting FeedModel list to the callback, or the description to onError when success is not set.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedTypeFilterListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;
    public final String feedType;

    public FeedTypeFilterListener(FeedCtrl feedCtrl, String feedType, CoreController.ParsedResponse callback) {
        this.feedCtrl = feedCtrl;
        this.feedType = feedType;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // A null error message falls back to the localized server-error string.
        String message = error.getMessage();
        callback.onError(message != null ? error.getMessage() : this.feedCtrl.getView().getContext().getString(R.string.server_error));
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        if (success) {
            ArrayList<FeedModel> arrayList = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries without a type object are skipped.
                JSONObject type = jsonArray.getJSONObject(i).optJSONObject("type");
                if (type != null) {
                    // A missing name becomes an empty string, which never matches the requested
                    // type directly.
                    String typeName = type.optString("name", "");
                    // Keep items of the requested type; zone requests also accept area items
                    if ((!typeName.isEmpty() && typeName.equalsIgnoreCase(this.feedType)) || (this.feedType.equalsIgnoreCase(FeedModel.getFeedType(FeedModel.FeedType.ZONE)) && typeName.equalsIgnoreCase(FeedModel.getFeedType(FeedModel.FeedType.AREA)))) {
                        // For example, when feedType equals the zone type, entries named as the
                        // zone or the area type are kept; for any other feedType, only
                        // case-insensitive exact matches are kept.
                        arrayList.add(new FeedModel(jsonArray.getJSONObject(i)));
                    }
                }
            }
            // When no entry matches, an empty list is still delivered as a success.
            parsedResponse.onSuccess(arrayList);
            return;
        }
        parsedResponse.onError(jsonObject.optString("description", ""));
    }
}
