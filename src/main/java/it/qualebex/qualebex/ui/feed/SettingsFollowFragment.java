/*
 * Settings screen with three rows, one each for zones, channels and arguments, all under a
 * back-enabled toolbar. Each row's clicks go to a FollowTypeClickListener built with this fragment
 * and an index of 0, 1 or 2. When the host activity implements SettingsFollowListener, it is kept
 * as listener.
 */
package it.qualebex.qualebex.ui.feed;

import app.feed.listeners.FollowTypeClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.listener.SettingsFollowListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.network.uielements.CoreFragment;

/**
 * Follow screen from settings
 */
public class SettingsFollowFragment extends CoreFragment {

    /**
     * Null when the host context does not implement SettingsFollowListener; onAttach sets it each
     * time the fragment attaches.
     */
    public SettingsFollowListener listener;

    /**
     * Android recreates fragments through this public no-argument constructor.
     */
    public SettingsFollowFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            listener = (SettingsFollowListener) context;
        } catch (Exception e) {
            listener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.layout.fragment_settings_follow, container, false);

        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
            toolbar.setTitle(AppResources.string.edit_contents, CNToolbar.GRAVITY_CENTER);
        }

        // The indices 0, 1 and 2 tell the shared listener class which row was clicked: zone,
        // channel or arguments.
        UserRowView zoneSection = view.findViewById(AppResources.id.edit_zone_row);
        zoneSection.setOnSectionClickListener(new FollowTypeClickListener(this, 0));

        UserRowView categorySection = view.findViewById(AppResources.id.edit_channel_row);
        categorySection.setOnSectionClickListener(new FollowTypeClickListener(this, 1));

        UserRowView tagSection = view.findViewById(AppResources.id.edit_arguments_row);
        tagSection.setOnSectionClickListener(new FollowTypeClickListener(this, 2));

        return view;
    }
}
