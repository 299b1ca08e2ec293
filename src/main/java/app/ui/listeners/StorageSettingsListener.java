package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog listener that opens the app's system settings to grant storage permissions
 */
public final class StorageSettingsListener implements DialogActivity.DialogEventListener {

    /** A reference to the permission request */
    public final PickedFilesPermissionRequest request;

    public StorageSettingsListener(final PickedFilesPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onConfirm() {
        // Opens the system details screen for this app's package, so that storage access can
        // be granted.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + request.fragment.getActivity().getPackageName()));
        request.fragment.startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // do nothing
    }
}
