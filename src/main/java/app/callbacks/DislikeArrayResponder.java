/*
 * Turns a top-level JSON array reply into an ArrayList of Dislike models, one per element in array
 * order, and hands that list to the second callback. The first callback only goes to the base
 * class constructor.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class DislikeArrayResponder extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;

    public DislikeArrayResponder(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse callback) {
        super(parsedResponse);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONArray jsonArray = (JSONArray) obj;
        ArrayList arrayList = new ArrayList();
        // An empty array gives an empty list, not an error. An element that is not a JSON object
        // makes getJSONObject throw JSONException.
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(new Dislike(jsonArray.getJSONObject(i)));
        }
        this.callback.onSuccess(arrayList);
    }
}
