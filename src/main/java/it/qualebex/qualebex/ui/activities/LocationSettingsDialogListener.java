/*
 * Dialog callbacks for the permissions screen. Confirming opens the system location settings from
 * the activity, and dismissing forwards to the optional wrapped listener.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Intent;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

public final class LocationSettingsDialogListener implements DialogActivity.DialogEventListener {

    public final PermissionsActivity activity;
    public final DialogActivity.DialogEventListener listener;

    public LocationSettingsDialogListener(PermissionsActivity activity, DialogActivity.DialogEventListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(settingsIntent);
    }

    @Override
    public void onDismiss() {
        // A null wrapped listener is skipped, and confirm never reaches the wrapped listener.
        if(listener != null) listener.onDismiss();
    }
}
