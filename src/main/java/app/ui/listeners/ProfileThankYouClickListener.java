/*
 * Routes a click on the thank-you screen by the action code fixed at construction. Code 0 opens
 * the user profile through the fragment's profile listener, passing false and the fragment's
 * fromNavigation value. Any other code calls the skip handler.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.ProfileThankYouFragment;

public final class ProfileThankYouClickListener implements View.OnClickListener {

    private final int                    action;
    private final ProfileThankYouFragment fragment;

    public ProfileThankYouClickListener(final ProfileThankYouFragment aFragment, final int anAction) {
        action   = anAction;
        fragment = aFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.profileListener.showUserProfileFragment(false, fragment.fromNavigation);
                break;
            default:
                fragment.profileListener.onSkipButton();
                break;
        }
    }
}
