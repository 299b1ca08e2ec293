/*
 * Holds a kind code and the activity it acts on, so the caller picks the effect when building it
 * and the visibility change happens whenever the runnable is run. The run method reads the
 * activity's playerContainer field directly.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

/**
 * Shows or hides the player container of the followed and blocked users screen on the UI thread.
 * Kind 1 (player stopped) removes it from the layout with GONE; the other kinds (playing, or a
 * player still active when the screen resumes) show it.
 */
public final class ActivityStateRunnable implements Runnable
{
    public final int kind;

    public final EditUserFollowActivity activity;

    public ActivityStateRunnable(EditUserFollowActivity activity, int kind)
    {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Any kind other than 1, such as 0 or 2, falls to the default branch and shows the
        // container.
        switch (this.kind)
        {
            case 1:
            {
                this.activity.playerContainer.setVisibility(View.GONE);

                break;
            }
            default:
            {
                this.activity.playerContainer.setVisibility(View.VISIBLE);

                break;
            }
        }
    }

}
