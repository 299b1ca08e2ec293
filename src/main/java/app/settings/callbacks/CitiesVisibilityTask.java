/*
 * Runnable that sets the visibility of the cities screen's player container from the mode fixed at
 * construction: modes 0 and 1 show it and any other value hides it. The mode is final, so one task
 * always applies the same change.
 */
package app.settings.callbacks;

import android.view.View;

import it.qualebex.qualebex.ui.settings.CitiesActivity;

public final class CitiesVisibilityTask implements Runnable {
    public final int mode;
    public final CitiesActivity activity;

    public CitiesVisibilityTask(CitiesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
            default:
                activity.playerViewContainer.setVisibility(View.GONE);
                break;
        }
    }
}
