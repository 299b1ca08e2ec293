/*
 * Receives results of activities launched by the upload fragment, with one instance per action
 * code chosen at construction. Code 0 reads a picked latitude and longitude and reverse-geocodes
 * them into the fragment's position. Codes 1 and 2 ask for the media permissions that fit the OS
 * version and hand the result to a permission request that carries on once the user answers. Any
 * other code adds the file at the fragment's createdFilePath. Every branch ignores results other
 * than RESULT_OK.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.ui.fragments.UploadFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class UploadActivityResultCallback implements ActivityResultCallback {

    public final int action;
    public final UploadFragment fragment;

    public UploadActivityResultCallback(UploadFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object object) {
        switch (action) {
            default: {
                final ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Relies on createdFilePath having been set before the launched activity
                    // returned; the path is wrapped as a one-item list.
                    fragment.addMediaFiles(Collections.singletonList(fragment.createdFilePath));
                }
                break;
            }
            case 0: {
                final ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    final Intent data = result.getData();
                    if (data != null) {
                        // Missing extras default to 0, so a result that carries neither coordinate
                        // geocodes the point 0, 0.
                        final double latitude = data.getDoubleExtra("activity.loc.picker.latitude", 0);
                        final double longitude = data.getDoubleExtra("activity.loc.picker.longitude", 0);
                        List<Address> addresses = null;
                        try {
                            // Asks for at most one address; an IOException is only logged and
                            // leaves addresses null, so the position stays unchanged.
                            addresses = fragment.geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            String className = fragment.getClass().getSimpleName();
                            StringHelpersKt.logDebug("Failed to get geocode position ", e.getLocalizedMessage(), className);
                        }
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            // An address without a locality is not used.
                            if (addresses.get(0).getLocality() != null) {
                                fragment.uploadListener.setPosition(address);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                final ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        String[] permissions;
                        // On API 33 (TIRAMISU) and later, the single READ_MEDIA_VIDEO permission
                        // replaces the two external-storage permissions requested on older
                        // versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions = new String[] {
                                    Manifest.permission.READ_MEDIA_VIDEO
                            };
                        }
                        else {
                            permissions = new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                        }
                        // The whole ActivityResult travels with the request, whereas code 2 passes
                        // only its Intent.
                        fragment.permissionListener.requestPermissionCallback(new UploadPermissionRequest(fragment, permissions, result));
                    }
                }
                break;
            }
            case 2: {
                final ActivityResult result = (ActivityResult) object;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    final Intent data = result.getData();
                    // A RESULT_OK with no Intent carries no picked files, so no permission is
                    // requested.
                    if (data != null) {
                        String[] permission;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permission = new String[] {
                                    Manifest.permission.READ_MEDIA_IMAGES
                            };
                        } else {
                            permission = new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                        }
                        fragment.permissionListener.requestPermissionCallback(new PickedFilesPermissionRequest(fragment, permission, data));
                    }
                }
                break;
            }
        }
    }
}
