/*
 * Switches push notifications on or off after a preceding step succeeds. It marks the local global
 * preference, if present, as disabled exactly when enabled is false. It then requests the current
 * Firebase messaging token and gives BlockLatestLoadListener the flag, controller, callback and
 * stored token. Errors of the preceding step go straight to the callback.
 */
package app.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.core.models.NotificationPreference;
import it.qualebex.network.CoreController;

public final class PushPreferenceResponse implements CoreController.ParsedResponse {

    public final PushNotificationCtrl pushCtrl;

    public final boolean enabled;

    public final CoreController.ParsedResponse callback;

    public PushPreferenceResponse(PushNotificationCtrl pushNotificationCtrl, boolean enabled, CoreController.ParsedResponse parsedResponse) {
        this.pushCtrl = pushNotificationCtrl;
        this.enabled = enabled;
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
        // The stored token is read before the Firebase request starts, so the listener receives
        // the value as it was at this point.
        String notificationToken = pushNotificationCtrl.getToken();
        NotificationPreference globalPreferences = (NotificationPreference) pushNotificationCtrl.preferences.get("global");
        if (globalPreferences != null) {
            globalPreferences.setDisabled(!enabled);
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new BlockLatestLoadListener(enabled, pushNotificationCtrl, this.callback, notificationToken));
    }
}
