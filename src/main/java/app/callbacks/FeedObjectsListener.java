/*
 * Builds a FeedModel list from the objects array of a JSON response and passes it to the callback.
 * Errors go to the same callback with a fallback message.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedObjectsListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;
    public final FeedCtrl feedCtrl;

    public FeedObjectsListener(FeedCtrl feedCtrl, CoreController.ParsedResponse errorCallback, CoreController.ParsedResponse callback) {
        super(errorCallback);
        this.feedCtrl = feedCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        // This override sends the message to callback rather than calling the base class; a null
        // message becomes the localized server-error string.
        String message = error.getMessage();
        this.callback.onError(message != null ? error.getMessage() : this.feedCtrl.getView().getContext().getString(R.string.server_error));
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        ArrayList<FeedModel> arrayList = new ArrayList();
        // No success flag is checked; a missing objects array or a non-object element throws
        // JSONException, and the callback is not reached.
        JSONArray jsonArray = jsonObject.getJSONArray("objects");
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(new FeedModel(jsonArray.getJSONObject(i)));
        }
        this.callback.onSuccess(arrayList);
    }
}
