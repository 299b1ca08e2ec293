package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog listener that opens the app's system settings on confirmation
 */
public final class OpenUploadSettingsListener implements DialogActivity.DialogEventListener {

    /** The request where the listener is used */
    public final UploadPermissionRequest fragment;

    public OpenUploadSettingsListener(final UploadPermissionRequest fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Opens the system details screen for this app's package, so the user can grant the
        // storage permission.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.fragment.getActivity().getPackageName()));
        fragment.fragment.startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // do nothing
    }
}
