/*
 * Serves two kinds of FeedFragment responses, chosen by the mode given at construction. Mode 0
 * receives the subscription options and stores each default one in the session before reloading
 * the feed; any other mode receives one item's reactions and walks the fragment's items one
 * request at a time, with counter[0] as the shared index of the item being filled.
 */
package app.feed.listeners;

import android.view.View;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.List;

public final class FeedDataListener extends CoreResponseListener {

    public final int mode;
    public final FeedFragment fragment;

    public FeedDataListener(FeedFragment fragment, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        switch (mode)
        {
            case 0:
                List<SubscriptionOption> channelsList = (List<SubscriptionOption>) response;

                // Each option marked default triggers setSubscriptionOptions and loadFeed; options
                // are skipped while the fragment has no context or no session.
                for (SubscriptionOption channel : channelsList)
                {
                    if (channel.isDefault() && fragment.getContext() != null && fragment.session != null)
                    {
                        fragment.session.setSubscriptionOptions(fragment.getContext(), channel);
                        fragment.loadFeed();
                    }
                }
                break;
            default:
                FeedModel feedItem = (FeedModel) response;

                // With 3 items the chain fills indexes 0, 1 and 2, each success raising counter[0]
                // before asking for the next item; after index 2 loadingMore is cleared and every
                // loading view is hidden. A null item or a counter past the end stops the chain
                // with the views left as they are.
                if (feedItem != null && fragment.counter[0] <= fragment.items.size() - 1)
                {
                    fragment.adapter.setData(feedItem);
                    fragment.adapter.notifyItemChanged(fragment.counter[0]);

                    // request the reactions of the next item, one at a time
                    if (fragment.counter[0] + 1 <= fragment.items.size() - 1)
                        fragment.feedCtrl.getItemsReaction((FeedModel) fragment.items.get(++fragment.counter[0]), fragment.reactionCallback);
                    else
                    {
                        fragment.loadingMore = false;
                        fragment.progressContainer.setVisibility(View.GONE);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.swipeRefresh.setRefreshing(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        // Mode 0 errors are ignored; an item error ends the chain and hides the progress views and
        // the refresh spinner.
        switch (mode)
        {
            case 0: break;
            default:
                fragment.loadingMore = false;
                fragment.progressContainer.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);
                break;
        }
    }
}
