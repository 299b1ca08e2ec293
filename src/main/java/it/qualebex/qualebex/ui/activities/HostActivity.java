package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.core.models.Channel;

/**
 * Location permission request made before a map channel opens. Granted, the channel opens on its
 * map; refused, a dialog offers to grant it from the app's system settings.
 */
public final class HostActivity extends PermissionsActivity.PermissionRequest {

    public final PermissionsActivity activity;
    public final Channel channel;

    public HostActivity(PermissionsActivity activity, String[] permissions, Channel channel) {
        super(permissions);
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onPermissionsResult(boolean success) {
        if (success)
            ChannelActivity.start(channel, activity);
        else
            activity.showGpsPermissionDialog(new AppSettingsDialogListener(this));
    }
}
