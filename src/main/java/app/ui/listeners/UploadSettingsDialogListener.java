package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog callback that opens the app's system settings page so a refused storage permission can be
 * granted there.
 */
public final class UploadSettingsDialogListener implements DialogActivity.DialogEventListener {

    public final StoragePermissionRequest parent;

    public UploadSettingsDialogListener(final StoragePermissionRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        /* nothing to do here */
    }

    @Override
    public void onConfirm() {
        // The package name is taken from the running app, so the settings page opens for this app.
        parent.fragment.startActivity(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + parent.fragment.getActivity().getPackageName())));
    }
}
