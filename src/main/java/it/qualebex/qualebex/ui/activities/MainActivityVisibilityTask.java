/*
 * Runs a visibility change on MainActivity chosen by an integer mode, so callers can post it to
 * the UI thread.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;

public final class MainActivityVisibilityTask implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainActivityVisibilityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 1 hides the player container with GONE, which frees its space. Modes 0 and 2 show
        // it, and any other value slides up the toaster view instead.
        switch (mode) {
            case 1:
                activity.playerViewContainer.setVisibility(View.GONE);
                break;

            case 0:
            case 2:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;

            default:
                LikeBroadcastReceiver.slideUp(activity.findViewById(R.id.toaster));
        }
    }
}
