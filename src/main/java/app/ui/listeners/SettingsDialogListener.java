package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Opens the system app-details settings page, where the user can grant the location permission.
 */
public final class SettingsDialogListener implements DialogActivity.DialogEventListener {

	public final GpsPermissionRequest permissionRequest;

	public SettingsDialogListener(final GpsPermissionRequest request) {
		permissionRequest = request;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The package name is taken from the running app, so this opens the settings for this app.
		Uri uri = Uri.parse("package:" + permissionRequest.fragment.getActivity().getPackageName());
		intent.setData(uri);
		permissionRequest.fragment.startActivity(intent);
	}

	@Override
	public void onDismiss() {
	}
}
