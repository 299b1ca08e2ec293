/*
 * Filters a feeds reply down to the requested type and reports the matching FeedModel list to the
 * callback. A reply whose success is not true becomes an error carrying its description. A network
 * error carries the Volley message or, when that is null, the server_error string from the view's
 * context.
 */
package app.callbacks;

import android.content.Context;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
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

public final class FeedsByTypeListener extends CoreResponseListener {

    public final FeedCtrl feedCtrl;

    public final String feedType;

    public final CoreController.ParsedResponse callback;

    public FeedsByTypeListener(FeedCtrl feedCtrl, String feedType, CoreController.ParsedResponse parsedResponse) {
        this.feedCtrl = feedCtrl;
        this.feedType = feedType;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        String errorMsg;
        int serverErrorRes;
        String errorMsg2 = volleyError.getMessage();
        if (errorMsg2 != null) {
            errorMsg = volleyError.getMessage();
        } else {
            Context context = this.feedCtrl.getView().getContext();
            serverErrorRes = R.string.server_error;
            errorMsg = context.getString(serverErrorRes);
        }
        callback.onError(errorMsg);
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        JSONObject responseJson = (JSONObject) response;
        // optBoolean yields false when success is missing or not a boolean, so such replies take
        // the error path.
        boolean success = responseJson.optBoolean("success");
        if (!success) {
            // A reply without a description reports an empty error string.
            callback.onError(responseJson.optString("description", ""));
            return;
        }
        List<FeedModel> arrayList = new ArrayList<>();
        JSONArray feedsJson = responseJson.getJSONArray("response");
        for (int i = 0; i < feedsJson.length(); i++) {
            // Entries without a type object are skipped and never added.
            JSONObject typeJson = feedsJson.getJSONObject(i).optJSONObject("type");
            if (typeJson != null) {
                String feedType = typeJson.optString("name", "");
                // Names match ignoring case. For example, if the ZONE type name is requested,
                // entries named as ZONE or as AREA are kept; any other request keeps only entries
                // whose name matches it, and an empty name never matches it.
                String requestedType = this.feedType;
                // Area feeds are also accepted when zone feeds are requested
                if ((!feedType.isEmpty() && feedType.equalsIgnoreCase(requestedType))
                        || (requestedType.equalsIgnoreCase(FeedModel.getFeedType(FeedModel.FeedType.ZONE))
                        && feedType.equalsIgnoreCase(FeedModel.getFeedType(FeedModel.FeedType.AREA)))) {
                    arrayList.add(new FeedModel(feedsJson.getJSONObject(i)));
                }
            }
        }
        // The list keeps server order and may be empty, which still counts as success.
        callback.onSuccess(arrayList);
    }
}
