/*
 * Wraps a visibility change of the profile's player container as a Runnable, so it must run on the
 * thread that owns the activity's views.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

/**
 * Switches the profile player container by index: 0 hides it, and any other index shows it.
 */
public final class ProfileStepRunnable implements Runnable {
    
    /**
     * Fixed at construction, so a given runnable applies the same visibility every time it runs.
     */
    public final int index;
    public final ProfileActivity activity;

    public ProfileStepRunnable(ProfileActivity profileActivity, int index) {
        this.index = index;
        activity = profileActivity;
    }

    @Override
    public void run() {
        switch(index) {
            case 0:
                activity.playerViewContainer.setVisibility(View.GONE);
                break;
            case 1:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
            default:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
