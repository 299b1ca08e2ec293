/*
 * Reacts to a true-or-false answer about the user's feed subscriptions and decides what the
 * FeedFragment shows next. On false it hides the onboarding view, loads the current page of
 * subscription news into a FeedNewsListener and, if the feed is active, runs the walk-through
 * step. On true it shows the onboarding view and, for a logged-in user not yet sent to the wizard,
 * marks the wizard as needed and opens it when the feed is active.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.network.rest.CoreResponseListener;

public final class FeedSubscriptionCheckListener extends CoreResponseListener {

    public final FeedFragment fragment;

    public FeedSubscriptionCheckListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        // Unboxing throws NullPointerException for a null response and the cast throws
        // ClassCastException for a non-Boolean one, so the callback must deliver a Boolean.
        boolean subscribed = (Boolean) response;

        if (!subscribed)
        {
            fragment.loadingMore = false;
            fragment.progressContainer.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
            fragment.onboardContainer.setVisibility(View.GONE);

            // Setting loadingMore true blocks scroll and refresh from starting a parallel load
            // until FeedNewsListener or onError clears it.
            if (!fragment.loadingMore)
            {
                fragment.loadingMore = true;

                // first page shows the progress views, later pages the refresh indicator
                if (fragment.pageNumber == 1)
                {
                    fragment.progressContainer.setVisibility(View.VISIBLE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                else
                    fragment.swipeRefresh.setRefreshing(true);

                FeedCtrl feedCtrl = fragment.feedCtrl;
                int pageNumber = fragment.pageNumber;
                SubscriptionOption option;
                String name;

                // The option name is sent only while the fragment is attached and has a
                // subscriptionOption; otherwise an empty name is sent.
                if (fragment.getContext() != null && (option = fragment.subscriptionOption) != null)
                    name = option.getName();
                else
                    name = "";

                feedCtrl.getSubscriptionNews(pageNumber, name, new FeedNewsListener(fragment));
            }

            if (fragment.isFeedActive())
                FeatureDiscovery.onFeedWalkThroughStep((MainActivity) fragment.getActivity(), fragment.fab, fragment.descText);
        }
        else
        {
            fragment.onboardContainer.setVisibility(View.VISIBLE);

            // The shown-wizard flag is set only when the wizard actually opens, so an inactive
            // feed leaves the wizard pending for a later check.
            if (fragment.session.isLoggedIn() && !MainAppLauncher.isShowFeedWizard())
            {
                FeedFragment.setIsNeedWizard(true);

                if (fragment.isFeedActive())
                {
                    MainAppLauncher.setShowFeedWizard(true);
                    FeedWizardActivity.open(fragment.getContext());
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        Toast.makeText(fragment.getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
        fragment.progressContainer.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingMore = false;
        if (fragment.pageNumber > 1)
            fragment.pageNumber--;
    }
}
