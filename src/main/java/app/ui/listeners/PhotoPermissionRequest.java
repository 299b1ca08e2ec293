/*
 * Starts a photo capture through the profile fragment's file picker once permission is granted; a
 * denial is ignored.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class PhotoPermissionRequest extends PermissionsActivity.PermissionRequest {

	public final UserProfileFragment fragment;

	public PhotoPermissionRequest(final UserProfileFragment frag, String[] permissons) {
		super(permissons);
		fragment = frag;
	}

	@Override
	public void onPermissionsResult(boolean result) {
		if (result) {
			fragment.filePicker.startPhotoShoot();
		}
	}
}
