/*
 * Sets the visibility of FilteredActivity.playerViewContainer from kind when run. Only STOPPED
 * hides the player; every other value, an unknown one included, shows it.
 */
package it.qualebex.qualebex.ui.filtered;

import android.view.View;

/**
 * Shows or hides the mini player of a filtered list on the UI thread. Kind 0 shows it when the
 * player sheet has a track to resume, kind 1 hides it when playback stops, and kind 2 shows it
 * when a track starts playing.
 */
public final class AddMediaHolder implements Runnable {

    public static final int RESUMED = 0;
    public static final int STOPPED = 1;
    public static final int PLAYING = 2;

    public final FilteredActivity activity;
    public final int kind;

    public AddMediaHolder(FilteredActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Because default joins RESUMED and PLAYING, a kind outside 0 to 2 shows the player rather
        // than leaving it as it was.
        switch (kind) {
            case STOPPED:
                // GONE rather than INVISIBLE, so the list takes back the player's space.
                activity.playerViewContainer.setVisibility(View.GONE);
                break;
            case RESUMED:
            case PLAYING:
            default:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
