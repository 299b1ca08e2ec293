/*
 * Holds the notification settings activity and reports back into it when the request ends, so the
 * loader and the toggle stay tied to that one screen.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.network.CoreController;

/**
 * End of the request that turns the "today" notifications on or off. The loader goes away; on
 * error the preferences are fetched again so the toggle shows what the server holds.
 */
public final class TodayNotificationCallback implements CoreController.ParsedResponse<Void> {

    public final NotificationSettingsActivity activity;

    public TodayNotificationCallback(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void response) {
        // On success the toggle stays as the user set it, and only the loader changes.
        NotificationSettingsActivity.hideProgress(activity);
    }

    @Override
    public void onError(String error) {
        NotificationSettingsActivity.hideProgress(activity);
        // A generic message is shown, because the server's error text is not displayed.
        Toast.makeText(activity, R.string.generic_error, Toast.LENGTH_SHORT).show();
        // The cached preference was changed before the request, so it is read back from the
        // server.
        activity.refreshPreferences();
    }
}
