/*
 * Sets the visibility of SignActivity's player container when run: mode 1 hides it with GONE,
 * while mode 0 and any other value show it. It touches a view, so it has to run on the UI thread.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

public final class VisibilityRunnable2 implements Runnable {
    public final int visibilityMode;

    public final SignActivity signActivity;

    public VisibilityRunnable2(SignActivity signActivity, int visibilityMode) {
        this.visibilityMode = visibilityMode;
        this.signActivity = signActivity;
    }

    @Override
    public void run() {

        switch (visibilityMode) {
            case 0:
                signActivity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                signActivity.playerViewContainer.setVisibility(View.GONE);
                break;
            default:
                signActivity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
        }

    }
}
