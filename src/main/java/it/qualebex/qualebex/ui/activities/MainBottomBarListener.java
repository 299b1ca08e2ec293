/*
 * Turns bottom bar taps into changes of MainActivity's fragment state. Tab switches copy
 * currentFragment into previousFragment, set the new currentFragment and call showCurrentFragment,
 * which works from that pair. Re-taps look up the shown fragment in activity.fragments by
 * CurrentFragment.getValue and act on it directly. Channel and news taps are handed to activity
 * methods.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;
import it.qualebex.qualebex.ui.utils.BottomBarHandler;

/**
 * Handles the bottom bar selections of the MainActivity.
 */
public final class MainBottomBarListener implements BottomBarHandler.OnBottomBarSelectListener{
    public final MainActivity activity;

    public MainBottomBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChannelClick()
    {
        activity.openChannel(null);
    }


    @Override
    public void onFeedClick()
    {
        activity.bottomBarHandler.setSelectedIndex(1, false);
        // previousFragment has to be saved before currentFragment is overwritten, or the earlier
        // screen is lost.
        activity.previousFragment = activity.currentFragment;
        activity.currentFragment = MainActivity.CurrentFragment.FEED_FRAGMENT;
        activity.showCurrentFragment();
    }


    @Override
    public void onFeedReClick()
    {
        // Re-tapping feed scrolls a shown FeedFragment to the top. If another fragment is shown,
        // it logs an event and switches to the feed as onFeedClick does, but without updating the
        // bar index.
        if (activity.fragments.get(MainActivity.CurrentFragment.getValue(activity.currentFragment)) instanceof FeedFragment)
        {
            ((FeedFragment) activity.fragments.get(MainActivity.CurrentFragment.getValue(activity.currentFragment))).scrollToTop();
        }
        else
        {
            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(4, 14, "");
            activity.previousFragment = activity.currentFragment;
            activity.currentFragment = MainActivity.CurrentFragment.FEED_FRAGMENT;
            activity.showCurrentFragment();
        }
    }

    @Override
    public void onNewsClick()
    {
        boolean isPremiumStateChange = MainActivity.isPremiumStateChange;
        activity.showNews();
    }

    @Override
    public void onNewsReClick()
    {
        if (activity.fragments.get(MainActivity.CurrentFragment.getValue(activity.currentFragment)) instanceof BlockHomePagerFragment) {
            BlockHomePagerFragment fr = ((BlockHomePagerFragment) activity.fragments.get(MainActivity.CurrentFragment.getValue(activity.currentFragment)));
            // On the first pager item a re-tap reloads the home, and on a later item it returns to
            // the first. A fragment of another type is left alone.
            if (fr.isFirstItem()) {
                fr.getHome();
            } else {
                fr.goToFirstItem();
            }
        }
    }

    @Override
    public void onNotificationsClick()
    {
        activity.previousFragment = activity.currentFragment;
        activity.currentFragment = MainActivity.CurrentFragment.NOTIFICATIONS_FRAGMENT;
        activity.showCurrentFragment();
    }

    @Override
    public void onProfileClick()
    {
        activity.previousFragment = activity.currentFragment;
        activity.currentFragment = MainActivity.CurrentFragment.SETTINGS_FRAGMENT;
        activity.showCurrentFragment();
    }





}
