package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog callback that opens the app's system settings so a refused location permission can be
 * granted.
 */
public final class PaySettingsDialogListener implements DialogActivity.DialogEventListener {

    public final LocationPermissionRequest parent;

    public PaySettingsDialogListener(final LocationPermissionRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        /* nothing to do here */
    }

    @Override
    public void onConfirm() {
        // The package name is taken from the running app, so this opens this app's settings.
        parent.fragment.startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + parent.fragment.getActivity().getPackageName())));
    }
}
