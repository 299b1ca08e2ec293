package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Dialog listener that opens the app's system settings on confirmation
 */
public final class OpenAppSettingsListener implements DialogActivity.DialogEventListener {

    /** The request where the listener is used */
    public final LocationPermissionRequest request;

    public OpenAppSettingsListener(final LocationPermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onConfirm() {
        // Opens the system details screen for this app's package, so the user can grant the
        // location permission by hand.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + request.fragment.getActivity().getPackageName()));
        request.fragment.startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // do nothing
    }
}
