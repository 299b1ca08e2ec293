/*
 * Ends the push step of the onboarding when the server answers. Both branches call onSkipButton,
 * so a failed opt-in does not stop the user.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.network.CoreController;

/**
 * End of the push opt-in of the onboarding: whatever the server answers, the onboarding is marked
 * as shown and the sign-in screen opens, as the skip button does.
 */
public final class NotificationEnableCallback implements CoreController.ParsedResponse<Void> {

    public final OnBoardingActivity activity;

    public NotificationEnableCallback(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void response) {
        activity.onSkipButton();
    }

    @Override
    public void onError(String error) {
        // The device stays registered locally; the server side is retried by the token service.
        activity.onSkipButton();
    }
}
