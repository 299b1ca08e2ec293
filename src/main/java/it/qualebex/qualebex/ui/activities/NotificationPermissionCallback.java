/*
 * Continues the onboarding after the system permission dialog. On grant it asks the server to
 * enable push and leaves the next step to NotificationEnableCallback; otherwise it moves on at
 * once.
 */
package it.qualebex.qualebex.ui.activities;

/**
 * Answer to the POST_NOTIFICATIONS request of the onboarding push page (Android 13 and later).
 * Granted, push is enabled before the onboarding goes on; refused, the onboarding goes on with
 * push off.
 */
public final class NotificationPermissionCallback extends PermissionsActivity.PermissionRequest {

    public final OnBoardingActivity activity;

    public NotificationPermissionCallback(OnBoardingActivity activity, String[] permissions) {
        super(permissions);
        this.activity = activity;
    }

    @Override
    public void onPermissionsResult(boolean success) {
        if (success)
            activity.pushNotificationCtrl.enableNotifications(new NotificationEnableCallback(activity));
        else
            activity.onSkipButton();
    }
}
