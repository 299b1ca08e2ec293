/*
 * Runnable that sets the contact screen's player container visibility from the mode fixed at
 * construction. Unlike the other screens' tasks, only mode 1 hides it, while mode 0 and every
 * other value show it.
 */
package app.settings.callbacks;

import android.view.View;

import it.qualebex.qualebex.ui.settings.ContactUsActivity;

public final class ContactUsVisibilityTask implements Runnable {
    public final int mode;
    public final ContactUsActivity activity;

    public ContactUsVisibilityTask(ContactUsActivity activity, int mode) {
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
                activity.playerViewContainer.setVisibility(View.GONE);
                break;
            default:
                activity.playerViewContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
