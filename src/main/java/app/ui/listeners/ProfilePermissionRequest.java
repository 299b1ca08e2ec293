/*
 * Passes the needed permissions to the PermissionsActivity request base. When the result reports
 * them granted, it opens the profile fragment's file picker on the gallery; on denial nothing
 * happens.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class ProfilePermissionRequest extends PermissionsActivity.PermissionRequest {

    private final UserProfileFragment fragment;

    public ProfilePermissionRequest(final UserProfileFragment aFragment, final String[] someNeededPermissions) {
        super(someNeededPermissions);
        fragment = aFragment;
    }

    @Override
    public final void onPermissionsResult(boolean aBoolean) {
        if (aBoolean) {
            fragment.filePicker.startPickFromGallery(false);
        }
    }
}
