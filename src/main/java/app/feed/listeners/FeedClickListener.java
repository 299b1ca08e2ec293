/*
 * Handles clicks for a FeedFragment, with the action code fixed at construction choosing the
 * result: sign-in, zone editing, the feed wizard, a click on the fragment's floating button, or
 * the add-content menu. The sign-in and zone-editing paths first clear loadingMore and mark the
 * fragment as coming back from settings.
 */
package app.feed.listeners;

import android.view.View;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;

public final class FeedClickListener implements View.OnClickListener {

    public final FeedFragment fragment;
    public final int action;

    public FeedClickListener(FeedFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (action)
        {
            case 0:
                // Sign-in needs the hosting activity to reach the application's analytics, so with
                // no activity attached this click does nothing.
                if (fragment.getActivity() != null)
                {
                    ((MainAppLauncher) fragment.getActivity().getApplicationContext()).getAnalytics().trackEvent(1, 4, "");
                    SignActivity.openSign(fragment.getContext(), false, false);
                    fragment.loadingMore = false;
                    fragment.setIsFromSettings(true);
                }
                break;
            case 1:
                fragment.loadingMore = false;
                fragment.setIsFromSettings(true);
                EditZoneActivity.start(v.getContext());
                break;
            case 2:
                FeedWizardActivity.open(fragment.getContext());
                break;
            case 3:
                fragment.loadingMore = false;
                fragment.setIsFromSettings(true);
                EditZoneActivity.start(v.getContext());
                break;
            case 4:
                // callOnClick runs the button's own click listener, so this action behaves like a
                // tap on the floating button.
                fragment.fab.callOnClick();
                break;
            default:
                fragment.dialogCtrl.onAddContentMenu();
                break;
        }
    }
}
