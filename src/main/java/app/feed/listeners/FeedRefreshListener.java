/*
 * Serves a FeedFragment both as its pull-to-refresh handler and as an activity-result callback. A
 * refresh requests page 1 of the subscription news into a FeedLoadListener; a RESULT_OK result
 * carrying data tells the fragment it is back from an upload.
 */
package app.feed.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.ui.feed.FeedFragment;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    public final FeedFragment fragment;

    public FeedRefreshListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object res)
    {
        ActivityResult result = (ActivityResult) res;

        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null)
            fragment.setIsFromUpload();
    }

    @Override
    public void onRefresh()
    {
        // Refresh is refused while a load runs, once the last page was reached, or when logged
        // out, and then only the spinner stops. loadingMore is set first so a scroll or second
        // pull cannot start another load before FeedLoadListener clears it.
        if (!fragment.loadingMore && !fragment.lastPageReached && fragment.session.isLoggedIn())
        {
            fragment.loadingMore = true;
            fragment.swipeRefresh.setRefreshing(false);

            if (fragment.getContext() != null)
                ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackEvent(4, 14, "");

            fragment.feedCtrl.getSubscriptionNews(1, fragment.getContext() != null && fragment.subscriptionOption != null ? fragment.subscriptionOption.getName() : "", new FeedLoadListener(fragment));
        }
        else
            fragment.swipeRefresh.setRefreshing(false);
    }
}
