/*
 * Shows a profile thank-you screen with a back toolbar and two buttons, confirm and skip. Their
 * listeners receive this fragment with codes 0 and 1, so they can read profileListener and
 * fromNavigation. The host is stored as a ProfileEventListener in onAttach, or null when it does
 * not implement that interface.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.ProfileThankYouClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.listener.ProfileEventListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreFragment;

public class ProfileThankYouFragment extends CoreFragment {
    public ProfileEventListener profileListener;
    /**
     * Read from the "navigation_key" argument; it stays false when there are no arguments.
     */
    public boolean fromNavigation;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast throws for a host without ProfileEventListener, and the catch then leaves
            // the field null.
            profileListener = (ProfileEventListener) context;
        } catch (Exception e) {
            profileListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_thank_you, container, false);

        CNToolbar toolbar = CNToolbar.build(getActivity(), v);
        if (toolbar != null) {
            toolbar.showBack();
        }

        if (getArguments() != null) {
            // getBoolean without a default gives false when the key is missing.
            fromNavigation = getArguments().getBoolean("navigation_key");
        }

        QualeBexTextView confirmBtn = v.findViewById(R.id.profile_thank_you_confirm_btn);
        // Codes 0 and 1 tell the shared listener class which of the two buttons was tapped.
        confirmBtn.setOnClickListener(new ProfileThankYouClickListener(this, 0));

        QualeBexTextView skip = v.findViewById(R.id.profile_thank_you_skip);
        skip.setOnClickListener(new ProfileThankYouClickListener(this, 1));

        return v;
    }
}
