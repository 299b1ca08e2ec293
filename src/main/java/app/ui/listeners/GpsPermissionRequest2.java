/*
 * Follows up a location permission request from the sign-up profile fragment. When the permission
 * is granted, it either asks the user to turn on GPS through a dialog wired to
 * SettingsDialogListener2 or, with GPS already on, starts the location request; a refusal does
 * nothing.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

public final class GpsPermissionRequest2 extends PermissionsActivity.PermissionRequest
{
	public final SignUpProfileFragment fragment;

	public GpsPermissionRequest2(SignUpProfileFragment fragment, String[] permissions)
	{
		super(permissions);
		this.fragment = fragment;
	}

	@Override
	public void onPermissionsResult(boolean granted)
	{
		if (granted)
		{
			if (!this.fragment.permissionListener.isGpsEnabled())
			{
				this.fragment.permissionListener.showGpsDialog(new SettingsDialogListener2(this));
			}
			else
			{
				this.fragment.onLocationRequest();
			}
		}
	}
}
