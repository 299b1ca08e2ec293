/*
 * Parses a successful feed response into FeedModel objects and returns them to the callback. For
 * zone feeds it also starts a subscription search through the REST service. That search gets a
 * FeedListMerger holding this listener, the list and the raw response.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedZoneResponseListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;
    public final String feedType;
    public final String domain;
    public final String query;

    public FeedZoneResponseListener(FeedCtrl feedCtrl, String feedType, String domain, String query, CoreController.ParsedResponse callback) {
        this.feedCtrl = feedCtrl;
        this.feedType = feedType;
        this.domain = domain;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // The raw error message is passed on with no fallback, so the callback may receive null.
        callback.onError(error.getMessage());
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        // A false or missing success flag reports the description, or an empty string if it is
        // absent.
        if (!success) {
            parsedResponse.onError(jsonObject.optString("description"));
            return;
        }
        ArrayList arrayList = new ArrayList();
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(new FeedModel(jsonArray.getJSONObject(i)));
        }
        // Zone feeds also look up the matching subscription
        if (this.feedType.equalsIgnoreCase(FeedModel.getFeedType(FeedModel.FeedType.ZONE))) {
            ((APICtrl) FeedCtrl.getRestService(feedCtrl)).searchSubscription(feedCtrl.getToken(), this.domain, this.feedType, this.query, new FeedListMerger(this, arrayList, jsonObject));
        }
        // The list is delivered right after the subscription search is started, without waiting
        // for that search to finish.
        parsedResponse.onSuccess(arrayList);
    }
}
