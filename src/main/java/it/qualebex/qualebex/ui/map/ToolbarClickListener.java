/*
 * One listener type serves the place picker's back and confirm buttons. Confirm returns the chosen
 * point as separate latitude and longitude extras, under keys defined by UploadFragment. It then
 * closes MapActivity with RESULT_OK.
 */
package it.qualebex.qualebex.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.ui.fragments.UploadFragment;

/**
 * Bars of the place-picking map. Kind 0 is the back button; kind 1 confirms the place: the
 * position the user settled on (or the device position, or the default one) is returned to the
 * caller and the screen closes.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    public static final int BACK = 0;
    public static final int CONFIRM = 1;

    public final MapActivity activity;
    public final int kind;

    public ToolbarClickListener(MapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case BACK:
                activity.onBackPressed();
                break;
            // Covers CONFIRM and any unknown kind.
            default:
                // Order of choice: the point the user settled on, then the last device fix, then
                // the map's default coordinates. A position is therefore always returned.
                LatLng position = activity.pendingLatLng;
                if (position == null)
                    position = activity.mapFragment.coordinates != null ? activity.mapFragment.coordinates : activity.mapFragment.getDefCoordinates();

                Intent result = new Intent();
                result.putExtra(UploadFragment.LOCATION_PICK_LATITUDE, position.latitude);
                result.putExtra(UploadFragment.LOCATION_PICK_LONGITUDE, position.longitude);
                // Set before finish(), so the caller receives RESULT_OK with these extras.
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
                break;
        }
    }
}
