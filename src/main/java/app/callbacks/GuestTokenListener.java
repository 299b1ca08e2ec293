/*
 * Obtains a guest session token. On a reply whose code is OK, it reads response.token, saves it
 * under GUEST_TOKEN in the guest controller's preferences and passes it to the callback. Any other
 * code reports the localized error_loading text. Transport errors are left to the parent class.
 */
package app.callbacks;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuestTokenListener extends CoreDefaultErrorResponseListener {

    public final GuestSessionCtrl guestCtrl;

    public final CoreController.ParsedResponse callback;

    public GuestTokenListener(GuestSessionCtrl guestSessionCtrl, CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.guestCtrl = guestSessionCtrl;
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        JSONObject json = (JSONObject) response;
        // The comparison is case-sensitive, and a missing code field makes getString throw
        // JSONException.
        boolean ok = "OK".equals(json.getString("code"));
        CoreController.ParsedResponse parsedResponse = this.callback;
        if (ok) {
            // A missing response object or token throws JSONException before anything is stored.
            String token = json.getJSONObject("response").getString("token");
            guestCtrl.preferences.getEditor().putString("GUEST_TOKEN", token).commit();
            parsedResponse.onSuccess(token);
        } else {
            parsedResponse.onError(guestCtrl.context.getString(AppResources.string.error_loading));
        }
    }
}
