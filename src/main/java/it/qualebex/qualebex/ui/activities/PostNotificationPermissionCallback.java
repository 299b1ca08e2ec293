/*
 * Holds the notification settings activity and, once the permission dialog answers, either turns
 * notifications on through the activity or puts the activity's global switch back off.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.CompoundButton;

/**
 * Answer to the POST_NOTIFICATIONS request made when push is switched on from the notification
 * settings (Android 13 and later). Granted, push is enabled; refused, the switch goes back off.
 */
public final class PostNotificationPermissionCallback extends PermissionsActivity.PermissionRequest {

    public final NotificationSettingsActivity activity;

    public PostNotificationPermissionCallback(NotificationSettingsActivity activity, String[] permissions) {
        super(permissions);
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(boolean success) {
        if (success) {
            // The setting is changed only after the grant, so a refusal leaves it as it was.
            activity.setNotificationsEnabled(true);
        } else {
            // The listener is detached so that resetting the switch does not send a request.
            activity.globalRow.setCheckBoxOnChange((CompoundButton.OnCheckedChangeListener) null);
            activity.globalRow.setSwitchChecked(false);
            // The activity becomes the switch's listener again only after the reset, so later user
            // taps on the switch reach it once more.
            activity.globalRow.setCheckBoxOnChange(activity);
        }
    }
}
