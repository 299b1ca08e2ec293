/*
 * Each instance makes one fixed view change when it runs; any mode past 1 shows the player
 * container, so modes 2 and 3 behave the same. The activity's views are read at run time, so they
 * must still exist when the post fires.
 */
package app.ui.callbacks;

import android.view.View;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * UI steps posted by ContentActivity. Mode 0 slides the like toaster back up, mode 1 hides the
 * player container when playback stops, modes 2 and 3 show it on resume and while playing.
 */
public final class ContentActionRunnable implements Runnable {

    public final ContentActivity activity;
    public final int mode;

    public ContentActionRunnable(ContentActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The toaster is looked up by id on each run, not kept.
                LikeBroadcastReceiver.slideUp(activity.findViewById(AppResources.id.toaster));
                break;
            case 1:
                activity.playerViewContainer.setVisibility(View.GONE);
                break;
            default:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
