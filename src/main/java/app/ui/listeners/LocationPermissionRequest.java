package app.ui.listeners;

import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Request for location observing permission required to be able to attach the content to a location
 */
public final class LocationPermissionRequest extends PermissionsActivity.PermissionRequest {

    /** A reference to the fragment */
    public final UploadFragment fragment;

    public LocationPermissionRequest(final UploadFragment fragment, final String[] permissions) {
        super(permissions);
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsResult(boolean permitted) {
        // A context is required before acting on a grant. If GPS is off, the dialog is shown
        // first.
        if (permitted && fragment.getContext() != null) {
            if (fragment.permissionListener.isGpsEnabled())
                fragment.onLocationRequest();
            else
                fragment.permissionListener.showGpsDialog(new PaySettingsDialogListener((this)));
        }
        else fragment.permissionListener.showGpsPermissionDialog(new OpenAppSettingsListener(this));
    }
}
