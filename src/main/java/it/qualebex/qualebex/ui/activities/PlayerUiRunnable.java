package it.qualebex.qualebex.ui.activities;

import android.view.View;

/**
 * Shows or hides the player container of the notification settings screen on the UI thread. Kind 0
 * (player stopped) removes it from the layout with GONE; the other kinds (playing, or a player
 * still active when the screen resumes) show it.
 */
public final class PlayerUiRunnable implements Runnable
{
    public final int kind;

    public final NotificationSettingsActivity activity;

    public PlayerUiRunnable(NotificationSettingsActivity activity, int kind)
    {
        this.kind     = kind;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        switch (this.kind)
        {
            case 0:
            {
                this.activity.playerViewContainer.setVisibility(View.GONE);

                break;
            }
            default:
            {
                this.activity.playerViewContainer.setVisibility(View.VISIBLE);

                break;
            }
        }
    }

}
