/*
 * Base for the per-screen player visibility runnables: a subclass only names its screen's
 * container, and run() turns the kind into GONE or VISIBLE on that view.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

/**
 * Shows or hides the player container of a screen on the UI thread. Kind 0 (player stopped)
 * removes it from the layout with GONE; the other kinds (playing, or a player still active when
 * the screen resumes) show it.
 */
abstract class PlayerContainerTask implements Runnable
{
    /**
     * Fixed at construction, so one task instance always applies the same visibility each time it
     * runs.
     */
    public final int kind;

    PlayerContainerTask(int kind)
    {
        this.kind = kind;
    }

    /**
     * The screen's player container, read when the task runs.
     */
    abstract View playerViewContainer();

    @Override
    public void run()
    {
        // Only 0 hides; 1, 2 and any other value, negative ones included, fall to default and show
        // the container.
        switch (this.kind)
        {
            case 0:
            {
                playerViewContainer().setVisibility(View.GONE);

                break;
            }
            default:
            {
                playerViewContainer().setVisibility(View.VISIBLE);

                break;
            }
        }
    }

}
