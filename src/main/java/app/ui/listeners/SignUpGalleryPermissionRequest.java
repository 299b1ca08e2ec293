/*
 * Permission callback for the profile sign-up screen. When the permissions passed to the
 * superclass are granted, it starts picking from the gallery through the fragment's filePicker; a
 * refusal does nothing.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

public final class SignUpGalleryPermissionRequest extends PermissionsActivity.PermissionRequest {
    public final SignUpProfileFragment fragment;

    public SignUpGalleryPermissionRequest(SignUpProfileFragment fragment, String[] strArr) {
        super(strArr);
        this.fragment = fragment;
    }

    @Override // it.qualebex.qualebex.ui.activities.PermissionsActivity.PermissionRequest
    public final void onPermissionsResult(boolean z) {
        if (z) {
            // Only a grant reaches the picker.
            fragment.filePicker.startPickFromGallery(false);
        }
    }
}
