/*
 * Chains two steps. When the earlier step succeeds, it asks the push controller to enable
 * notifications for the controller's current token and reports the outcome to the same callback.
 * If the earlier step fails, its message goes straight to that callback and the enable request is
 * never made.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;

public final class EnableNotificationsResponse implements CoreController.ParsedResponse {

    public final CoreController.ParsedResponse callback;
    public final PushNotificationCtrl pushCtrl;

    public EnableNotificationsResponse(PushNotificationCtrl pushCtrl, CoreController.ParsedResponse callback) {
        this.pushCtrl = pushCtrl;
        this.callback = callback;
    }

    @Override
    public final void onError(String errorDescription) {
        callback.onError(errorDescription);
    }

    @Override
    public final void onSuccess(Object obj) {
        PushNotificationCtrl pushNotificationCtrl = this.pushCtrl;
        pushNotificationCtrl.enableNotifications(pushNotificationCtrl.getToken(), callback);
    }
}
