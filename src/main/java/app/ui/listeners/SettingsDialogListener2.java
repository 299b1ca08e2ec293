/*
 * Handles the GPS settings dialog raised from the location permission flow: confirming opens the
 * system app-details settings screen for this app, and dismissing does nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import it.qualebex.qualebex.dialog.DialogActivity;

public final class SettingsDialogListener2 implements DialogActivity.DialogEventListener
{
	public final GpsPermissionRequest2 parent;

	public SettingsDialogListener2(GpsPermissionRequest2 parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDismiss()
	{

	}

	@Override
	public void onConfirm()
	{
		// The package name is taken from the running app.
		this.parent.fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.parent.fragment.getActivity().getPackageName())));
	}
}
