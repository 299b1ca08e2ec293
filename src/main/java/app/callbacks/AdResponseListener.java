/*
 * Parses the ad-details response body, a JSON array, into AdResponse objects and passes the list
 * to the callback held by the originating AdDetailsRequest. Cookies from the response headers are
 * saved before parsing, so they are kept even when the body cannot be parsed.
 */
package app.callbacks;

import android.util.Log;

import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdResponseListener extends CoreDefaultErrorResponseListener {

    public final AdDetailsRequest adRequest;

    public AdResponseListener(AdDetailsRequest adRequest, CoreController.ParsedResponse errorCallback) {
        super(errorCallback);
        this.adRequest = adRequest;
    }

    @Override
    public final void onSuccess(Object obj) {
        String body = (String) obj;
        AdDetailsRequest adDetailsRequest = this.adRequest;
        AdCtrl adCtrl = adDetailsRequest.adCtrl;
        CoreController.ParsedResponse parsedResponse = adDetailsRequest.callback;
        adCtrl.cookiesManager.saveCookies(getResultHeaders());
        try {
            JSONArray jsonArray = new JSONArray(body);
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // A malformed element is logged and dropped, so one bad entry does not fail
                    // the whole list; for example, three elements with a bad second one yield a
                    // two-item list.
                    arrayList.add(new AdResponse(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    Log.d("AD_CTRL", "skipping malformed ad ...");
                }
            }
            parsedResponse.onSuccess(arrayList);
        } catch (JSONException e) {
            Log.e("AdCtrl", e.getLocalizedMessage());
            parsedResponse.onError(e.getLocalizedMessage());
        }
    }
}
