/*
 * Rebuilds the push controller's notification preferences from a server reply. The map is cleared,
 * each element of the response array becomes a NotificationPreference stored under its id, and the
 * callback then gets null. Transport errors are left to the parent class.
 */
package app.callbacks;

import android.util.Log;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.core.models.NotificationPreference;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPreferencesListener extends CoreDefaultErrorResponseListener {

    public final PushNotificationCtrl pushCtrl;

    public final CoreController.ParsedResponse callback;

    public NotificationPreferencesListener(PushNotificationCtrl pushNotificationCtrl, CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.pushCtrl = pushNotificationCtrl;
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        PushNotificationCtrl pushNotificationCtrl = this.pushCtrl;
        CoreController.ParsedResponse parsedResponse = this.callback;
        try {
            // Clearing comes first, so a parse failure part-way leaves only the entries read
            // before it.
            pushNotificationCtrl.preferences.clear();
            JSONArray preferences = json.getJSONArray("response");
            for (int i = 0; i < preferences.length(); i++) {
                NotificationPreference model = new NotificationPreference(preferences.getJSONObject(i));
                // A later entry with the same id replaces an earlier one.
                pushNotificationCtrl.preferences.put(model.getId(), model);
            }
            parsedResponse.onSuccess(null);
        } catch (JSONException e) {
            Log.e("PushNotificationCtrl", e.getLocalizedMessage());
            parsedResponse.onError(e.getLocalizedMessage());
        }
    }
}
