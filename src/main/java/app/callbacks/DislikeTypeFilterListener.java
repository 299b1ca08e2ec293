/*
 * Reads the "response" array of a JSON object reply and keeps only the entries whose nested "data"
 * object has a "type" matching the requested type, ignoring case. The kept entries become Dislike
 * models, in array order, and the list goes to the second callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeTypeFilterListener extends CoreDefaultErrorResponseListener {
    public final CoreController.ParsedResponse callback;
    public final String type;

    public DislikeTypeFilterListener(CoreController.ParsedResponse parsedResponse, String type, CoreController.ParsedResponse callback) {
        super(parsedResponse);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        ArrayList arrayList = new ArrayList();
        JSONArray jsonArray = jsonObject.getJSONArray("response");
        for (int i = 0; i < jsonArray.length(); i++) {
            // Entries without a "data" object get null from optJSONObject and are skipped without
            // error.
            JSONObject data = jsonArray.getJSONObject(i).optJSONObject("data");
            if (data != null) {
                // A missing "type" becomes an empty string, and the isEmpty checks below then skip
                // the entry.
                String itemType = data.optString("type", "");
                if (!itemType.isEmpty() && itemType.equalsIgnoreCase(this.type)) {
                    arrayList.add(new Dislike(jsonArray.getJSONObject(i)));
                }
                // Maps the plural "channels" in the data onto a requested type of "channel". With
                // type "channel", an item typed "channels" is added only by this check, because
                // the check above needs a full match. With type "channels", only the check above
                // adds the item, so no entry is added twice.
                if (!itemType.isEmpty() && itemType.equalsIgnoreCase("channels") && this.type.equalsIgnoreCase("channel")) {
                    arrayList.add(new Dislike(jsonArray.getJSONObject(i)));
                }
            }
        }
        this.callback.onSuccess(arrayList);
    }
}
