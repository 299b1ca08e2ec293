/*
 * Shows or hides the profile's player container when run: mode 0 sets it GONE, while mode 1 and
 * any other value set it VISIBLE. It changes a view, so it must run on the main thread, for
 * example posted to a Handler.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final PublicProfileActivity activity;
    public final int mode;

    public VisibilityRunnable(PublicProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.playerContainer.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.playerContainer.setVisibility(View.VISIBLE);
                return;
            default:
                this.activity.playerContainer.setVisibility(View.VISIBLE);
                return;
        }
    }
}
