/*
 * Reacts to a storage-permission answer for the upload screen: if granted, photo capture starts
 * through the fragment's file picker; if denied, the storage-permission dialog is shown with a
 * listener whose confirm opens this app's settings page.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

public final class StoragePermissionRequest extends PermissionsActivity.PermissionRequest {

    public final UploadFragment fragment;

    public StoragePermissionRequest(UploadFragment fragment, final String[] permission) {
        super(permission);
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsResult(boolean granted) {
        if (!granted) {
            fragment.permissionListener.showStoragePermissionDialog(new UploadSettingsDialogListener(this));
        } else {
            fragment.filePicker.startPhotoShoot();
        }
    }
}
