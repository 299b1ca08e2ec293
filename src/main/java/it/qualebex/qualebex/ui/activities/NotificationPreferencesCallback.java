/*
 * Both outcomes run the same two steps, hideProgress then updateToggles, so the loader always goes
 * away and the toggles are redrawn from the controller's state.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.network.CoreController;

/**
 * End of the fetch of the server-side notification preferences: the loader goes away and the
 * toggles show the preferences now cached by the controller. On error the toggles show what the
 * controller still holds.
 */
public final class NotificationPreferencesCallback implements CoreController.ParsedResponse<Void> {

    public final NotificationSettingsActivity activity;

    public NotificationPreferencesCallback(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void response) {
        NotificationSettingsActivity.hideProgress(activity);
        activity.updateToggles();
    }

    @Override
    public void onError(String error) {
        NotificationSettingsActivity.hideProgress(activity);
        // The error text is not shown to the user.
        activity.updateToggles();
    }
}
