/*
 * Chains two steps. When the earlier step succeeds, it asks the push controller to disable
 * notifications for the controller's current token and reports the outcome to the same callback.
 * If the earlier step fails, its message goes straight to that callback and the disable request is
 * never made.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;

public final class DisableNotificationsResponse implements CoreController.ParsedResponse {

    public final CoreController.ParsedResponse callback;
    public final PushNotificationCtrl pushCtrl;

    public DisableNotificationsResponse(PushNotificationCtrl pushCtrl, CoreController.ParsedResponse callback) {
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
        pushNotificationCtrl.disableNotifications(pushNotificationCtrl.getToken(), callback);
    }
}
