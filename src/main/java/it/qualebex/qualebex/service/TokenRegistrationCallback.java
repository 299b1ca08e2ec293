/*
 * Handles the result of a token request for PushNotificationsSendingTokenService. On success, it
 * asks the service's notification controller to enable notifications if needed, using a
 * logging-only callback for that step; on failure, it only logs the message.
 */
package it.qualebex.qualebex.service;

import android.util.Log;

import it.qualebex.network.CoreController;

public final class TokenRegistrationCallback implements CoreController.ParsedResponse<Void> {

    public final PushNotificationsSendingTokenService service;

    @Override
    public void onSuccess(Void parsedData) {
        this.service.notificationCtrl.enableNotificationsIfNeeded(new LoggingResponseCallback());
    }

    @Override
    public void onError(String message) {
        Log.e(TokenRegistrationCallback.class.getSimpleName(), message);
    }

    public TokenRegistrationCallback(PushNotificationsSendingTokenService service) {
        this.service = service;
    }
}
