/*
 * Reads the "response" array from a JSON object reply, wraps each element in a Dislike in array
 * order, and passes the resulting list to the second callback. The first callback only goes to the
 * base class constructor.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeListResponseListener extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;

    public DislikeListResponseListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback) {
        super(parsedResponse);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        ArrayList arrayList = new ArrayList();
        // A missing or non-array "response" makes getJSONArray throw JSONException, and so does
        // any element that is not an object. An empty array succeeds with an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(new Dislike(jsonArray.getJSONObject(i)));
        }
        this.callback.onSuccess(arrayList);
    }
}
