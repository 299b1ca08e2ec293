// Stands in for com.google.android.gms.maps.SupportMapFragment of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A fragment for a map. Its view is a frame that the app's subclasses fill with their own map
 * view and buttons.
 */
public class SupportMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty frame with no map, whereas the SDK's fragment creates its map view here.
        return new FrameLayout(inflater.getContext());
    }
}
