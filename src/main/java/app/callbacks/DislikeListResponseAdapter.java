/*
 * Unwraps a JSON object reply whose "response" key holds an array of dislikes. It builds one
 * Dislike per element, in order, and hands the list to the second callback; the first callback
 * only goes to the base class constructor.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeListResponseAdapter extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;

    public DislikeListResponseAdapter(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback) {
        super(parsedResponse);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        ArrayList arrayList = new ArrayList();
        // getJSONArray throws JSONException when "response" is missing or is not an array, so such
        // a reply never reaches the callback from here. An empty array still gives an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(new Dislike(jsonArray.getJSONObject(i)));
        }
        this.callback.onSuccess(arrayList);
    }
}
