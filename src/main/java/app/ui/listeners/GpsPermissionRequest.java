/*
 * Continues a location request for UserProfileFragment after the permission answer. If permission
 * is granted but GPS is off, the GPS dialog opens with a SettingsDialogListener; otherwise the
 * fragment requests a location. A denial does nothing.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class GpsPermissionRequest extends PermissionsActivity.PermissionRequest {

	public final UserProfileFragment fragment;

	public GpsPermissionRequest(final UserProfileFragment frag, String[] permissons) {
		super(permissons);
		fragment = frag;
	}

	@Override
	public void onPermissionsResult(boolean result) {
		if (result) {
			if (!fragment.permissionListener.isGpsEnabled()) {
				fragment.permissionListener.showGpsPermissionDialog(new SettingsDialogListener(this));
			} else {
				fragment.onLocationRequest();
			}
		}
	}
}
