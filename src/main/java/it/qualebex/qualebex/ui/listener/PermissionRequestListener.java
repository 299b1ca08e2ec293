/*
 * Lets a screen or fragment reach its host's permission flow and GPS checks without knowing the
 * activity type.
 */
package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.dialog.DialogActivity;
import it.qualebex.qualebex.ui.activities.PermissionsActivity;

/**
 * Screen that can ask for runtime permissions and explain them, and check the GPS.
 */
public interface PermissionRequestListener {

    /**
     * Asks for the permissions of the request and reports the outcome to it.
     */
    void requestPermissionCallback(PermissionsActivity.PermissionRequest request);

    /**
     * Callers check this before asking for a location.
     */
    boolean isGpsEnabled();

    /**
     * Asks the user to turn the GPS on.
     */
    void showGpsDialog(DialogActivity.DialogEventListener listener);

    /**
     * Explains the location permission; the listener receives the user's answer.
     */
    void showGpsPermissionDialog(DialogActivity.DialogEventListener listener);

    /**
     * Same as above, for storage access.
     */
    void showStoragePermissionDialog(DialogActivity.DialogEventListener listener);
}
