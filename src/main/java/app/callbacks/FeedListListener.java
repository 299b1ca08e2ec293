/*
 * Turns a feed-list JSON response into FeedModel objects for the callback, choosing the success or
 * error path from the response's success flag.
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

public final class FeedListListener extends CoreResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;

    public FeedListListener(FeedCtrl feedCtrl, CoreController.ParsedResponse callback) {
        this.feedCtrl = feedCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // A null error message is replaced by the localized server-error string from the
        // controller's view context.
        String message = error.getMessage();
        this.callback.onError(message != null ? error.getMessage() : this.feedCtrl.getView().getContext().getString(R.string.server_error));
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        boolean success = jsonObject.optBoolean("success");
        CoreController.ParsedResponse parsedResponse = callback;
        // A missing or non-boolean success field counts as false, so the description, or an empty
        // string, is reported as an error.
        if (success) {
            ArrayList<FeedModel> arrayList = new ArrayList();
            // With success set, a missing response array or a non-object element throws
            // JSONException out of onSuccess, and no callback is made.
            JSONArray jsonArray = jsonObject.getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(new FeedModel(jsonArray.getJSONObject(i)));
            }
            parsedResponse.onSuccess(arrayList);
        } else {
            parsedResponse.onError(jsonObject.optString("description", ""));
        }
    }
}
