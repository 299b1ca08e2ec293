/*
 * Handles the reply to a refresh request for page 1 of a FeedFragment's feed. A non-empty list
 * replaces the adapter's data through handleItems and hides the follow prompt; an empty list marks
 * the last page as reached, stops refreshing and shows the follow prompt. Errors stop refreshing,
 * clear loadingMore and show a long error toast.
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

public final class FeedLoadListener extends CoreResponseListener {

    public final FeedFragment fragment;

    public FeedLoadListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        List<FeedModel> apiItems = (List<FeedModel>) response;

        // A null adapter or a null list leaves all fragment state as it is, including loadingMore
        // and the swipe container's visibility.
        if (fragment.adapter != null && apiItems != null)
        {
            if (apiItems.isEmpty())
            {
                fragment.lastPageReached = true;
                fragment.loadingMore = false;
                fragment.swipeRefresh.setRefreshing(false);
                fragment.followContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.adapter.clearData();
                FeedFragment.handleItems(fragment, apiItems);
                fragment.followContainer.setVisibility(View.GONE);
            }

            fragment.swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.loadingMore = false;
        Toast.makeText(fragment.getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
