/*
 * Base activity that runs runtime permission requests and shows the permission and location
 * dialogs. Each PermissionRequest takes a unique code from a static counter; requestPermissions
 * asks the system only for requests with a missing grant and parks them in pendingRequests under
 * that code. onRequestPermissionsResult removes the matching request and reports success only if
 * every permission it listed was granted. Below API 23 the callback reports success at once, and
 * the dialog methods pass fixed texts and icons to DialogActivity.showDialog.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dialog.DialogActivity;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;

import java.util.HashMap;

public class PermissionsActivity extends DialogActivity implements PermissionRequestListener {

    /**
     * Class that represents a permission request.
     * Generate a unique id for the request callback.
     */
    public static abstract class PermissionRequest {
        /**
         * Static and shared by every request in the process; pre-incremented, so the first request
         * gets code 11.
         */
        public static int requestCodeCounter = 10;
        public final int requestCode;

        protected String[] permissions;

        /**
         * Constructs a {@link PermissionRequest}.
         *
         * @param permissions The permissions needed.
         */
        public PermissionRequest(String[] permissions) {
            this.permissions = permissions;
            // Each new request takes the next code, which keys it in pendingRequests until the
            // system answers.
            this.requestCode = ++requestCodeCounter;
        }

        public abstract void onPermissionsResult(boolean success);
    }

    //
    // Attributes
    //

    public final HashMap<Integer, PermissionRequest> pendingRequests = new HashMap<>();

    //
    // Permissions.
    //

    @Override
    public void requestPermissionCallback(@NonNull PermissionRequest request) {
        // Delegates listener-driven requests to the same check-and-request path.
        requestPermissions(request);
    }

    /**
     * Checks for a given set of permissions inside the PermissionRequest.
     * Then requests the missing permissions and runs the onPermissionsResult of request when completed.
     *
     * @param request The set of permissions wanted.
     */
    public void requestPermissions(@NonNull final PermissionRequest request) {
        // Before API 23 permissions are granted at install, so success is reported right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermissions = true;
            // Stops at the first permission not granted; an empty array leaves hasPermissions true
            // and succeeds at once.
            for (String permission : request.permissions) {
                if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermissions = false;
                    break;
                }
            }

            if (!hasPermissions) {
                // The system answers later on the main thread, so storing the request just after
                // asking still comes before the result.
                this.requestPermissions(request.permissions, request.requestCode);
                this.pendingRequests.put(request.requestCode, request);
            } else request.onPermissionsResult(true);
        } else {
            request.onPermissionsResult(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes this activity did not issue are left to super only.
        if (!this.pendingRequests.containsKey(requestCode))
            return;

        // Removing the entry means each request is answered at most once.
        final PermissionRequest permissionRequest = this.pendingRequests.remove(requestCode);
        if (permissionRequest != null) {
            boolean ok = true;
            // Finds each requested permission in the returned arrays; for example asking for A and
            // B and getting grants of GRANTED and DENIED fails on B, and a permission absent from
            // the result, as with empty arrays, also fails.
            for (String s : permissionRequest.permissions) {
                int index = -1;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(s)) {
                        index = i;
                        break;
                    }
                }

                if (index == -1 || grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                    break;
                }
            }

            permissionRequest.onPermissionsResult(ok);
        }
    }

    //
    // GPS
    //

    @Override
    public void showGpsPermissionDialog(DialogEventListener listener) {
        super.showDialog(
                ContextCompat.getDrawable(getContext(), R.drawable.marker),
                getString(R.string.permission_dialog_title_1) + " LakesidePost " + getString(R.string.permission_dialog_title_2),
                getString(R.string.gps_dialog_desc),
                getString(R.string.gps_dialog_confirm_btn),
                getString(R.string.gps_dialog_skip_btn),
                listener);
    }

    @Override
    public void showStoragePermissionDialog(DialogEventListener listener) {
        // The storage dialog passes an empty description and reuses the GPS button texts.
        super.showDialog(
                ContextCompat.getDrawable(getContext(), R.drawable.camera_black),
                getString(R.string.permission_dialog_title_1) + " LakesidePost " + getString(R.string.permission_data_dialog_title_2),
                "",
                getString(R.string.gps_dialog_confirm_btn),
                getString(R.string.gps_dialog_skip_btn),
                listener);
    }

    @Override
    public void showGpsDialog(DialogEventListener listener) {
        super.showDialog(
                ContextCompat.getDrawable(getContext(), R.drawable.marker),
                getString(R.string.gps_dialog_title_1) + " LakesidePost " + getString(R.string.gps_dialog_title_2),
                getString(R.string.gps_dialog_desc),
                getString(R.string.gps_dialog_confirm_btn),
                getString(R.string.gps_dialog_skip_btn),
                new LocationSettingsDialogListener(this, listener));
    }

    @Override
    public boolean isGpsEnabled() {
        // Only the GPS provider counts; location from the network provider alone reports false.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
