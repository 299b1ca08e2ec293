/*
 * Acts as the completion listener for a Tasks API task. It calls one of four static
 * PushNotificationCtrl handlers, chosen by the action code given at construction. Each handler
 * gets the controller, the callback, the token and the finished task.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.network.CoreController;

public final class PushActionListener implements OnCompleteListener {

    public final int action;
    public final PushNotificationCtrl pushCtrl;
    public final CoreController.ParsedResponse callback;
    public final String token;

    public PushActionListener(PushNotificationCtrl pushCtrl, CoreController.ParsedResponse callback, String token, int action) {
        this.action = action;
        this.pushCtrl = pushCtrl;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void onComplete(Task task) {
        // Codes 0, 1 and 2 pick enableNotificationsWithToken, disableDeviceNotificationsWithToken
        // and disableNotificationsForToken; any other value, including negatives, goes to
        // fetchPreferencesWithToken.
        switch (action) {
            case 0:
                PushNotificationCtrl.enableNotificationsWithToken(pushCtrl, callback, token, task);
                break;
            case 1:
                PushNotificationCtrl.disableDeviceNotificationsWithToken(pushCtrl, callback, token, task);
                break;
            case 2:
                PushNotificationCtrl.disableNotificationsForToken(pushCtrl, callback, token, task);
                break;
            default:
                PushNotificationCtrl.fetchPreferencesWithToken(pushCtrl, callback, token, task);
                break;
        }
    }
}
