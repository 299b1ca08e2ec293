/*
 * Completes a change of the global push switch. On success the loader is hidden and
 * refreshPreferences fetches the preferences again. On error the controller flag and the switch
 * are both set to !enable, the toggles are redrawn and a generic toast appears.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.CompoundButton;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.network.CoreController;

/**
 * End of the request that turns every push notification on or off. On success the preferences
 * are fetched again, so the "today" toggle follows. On error the local setting and the switch go
 * back to the previous state.
 */
public final class NotificationToggleCallback implements CoreController.ParsedResponse<Void> {

    public final NotificationSettingsActivity activity;
    /**
     * The state the user asked for; its negation is the state restored on failure.
     */
    public final boolean enable;

    public NotificationToggleCallback(NotificationSettingsActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
    }

    @Override
    public void onSuccess(Void response) {
        NotificationSettingsActivity.hideProgress(activity);
        // With push now enabled this shows the loader again while the preferences are fetched.
        activity.refreshPreferences();
    }

    @Override
    public void onError(String error) {
        NotificationSettingsActivity.hideProgress(activity);
        // The controller stored the new state before the request, so it is put back here.
        activity.pushNotificationCtrl.setNotificationsEnabled(!enable);

        // The listener is detached so that resetting the switch does not send a new request.
        activity.globalRow.setCheckBoxOnChange((CompoundButton.OnCheckedChangeListener) null);
        activity.globalRow.setSwitchChecked(!enable);
        activity.globalRow.setCheckBoxOnChange(activity);
        // Redraws the other toggles from the restored controller state.
        activity.updateToggles();

        // The server's error text is replaced by a generic message.
        Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show();
    }
}
