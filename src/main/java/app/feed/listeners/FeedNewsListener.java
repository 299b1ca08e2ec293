/*
 * Handles one page of a FeedFragment's subscription news, adding it through handleItems without
 * clearing earlier items. An empty page marks the end of the feed and hides the loading views; it
 * shows the follow prompt only on page 1, where nothing was loaded at all.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.List;

public final class FeedNewsListener extends CoreResponseListener {

    public final FeedFragment fragment;

    public FeedNewsListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        List<FeedModel> apiItems = (List<FeedModel>) response;

        if (fragment.adapter != null && apiItems != null)
        {
            if (apiItems.isEmpty())
            {
                fragment.lastPageReached = true;
                fragment.loadingMore = false;
                fragment.progressContainer.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);

                if (fragment.pageNumber == 1)
                    fragment.followContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.followContainer.setVisibility(View.GONE);
                FeedFragment.handleItems(fragment, apiItems);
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
        // Undoing the page increment made before the request lets the next scroll ask for the same
        // page again: a failed page 3 sets pageNumber back to 2, while page 1 is kept.
        if (fragment.pageNumber > 1)
            fragment.pageNumber--;
    }
}
