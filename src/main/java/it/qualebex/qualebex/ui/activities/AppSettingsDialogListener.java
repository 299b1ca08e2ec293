package it.qualebex.qualebex.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog listener that opens the system app-details screen on confirm; dismissing does nothing.
 */
public final class AppSettingsDialogListener implements DialogActivity.DialogEventListener {
    public final HostActivity host;

    public AppSettingsDialogListener(HostActivity host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {}

    //start the application info settings
    @Override
    public void onConfirm() {
        // The package URI names this app's package from getPackageName().
        host.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + host.activity.getPackageName())));
    }
}
