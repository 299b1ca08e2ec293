/*
 * Binds the shared show/hide task to the change password screen by returning that activity's
 * player container field each time the task runs.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

/**
 * Shows or hides the player container of the change password screen on the UI thread. Kind 0
 * (player stopped) removes it from the layout with GONE; the other kinds (playing, or a player
 * still active when the screen resumes) show it.
 */
public final class PlayerStateTask extends PlayerContainerTask
{
    public final ChangePasswordActivity activity;

    public PlayerStateTask(ChangePasswordActivity activity, int kind)
    {
        super(kind);
        this.activity = activity;
    }

    @Override
    View playerViewContainer()
    {
        // The field is read on each run, so it must be assigned before the task is posted; a null
        // field makes setVisibility throw in run().
        return this.activity.playerViewContainer;
    }

}
