/*
 * After a preceding step succeeds, asks the push controller to fetch notification preferences with
 * its own stored token, passing the callback through. The string from that step is not used, and
 * errors go straight to the callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;

public final class PushTokenListener implements CoreController.ParsedResponse {

    public final PushNotificationCtrl pushCtrl;

    public final CoreController.ParsedResponse callback;

    public PushTokenListener(PushNotificationCtrl pushNotificationCtrl, CoreController.ParsedResponse parsedResponse) {
        this.pushCtrl = pushNotificationCtrl;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(String s) {
        this.callback.onError(s);
    }

    @Override
    public final void onSuccess(Object response) {
        String token = (String) response;
        PushNotificationCtrl pushNotificationCtrl = this.pushCtrl;
        pushNotificationCtrl.fetchNotificationPreferences(pushNotificationCtrl.getToken(), this.callback);
    }
}
