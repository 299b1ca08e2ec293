/*
 * Loads the next page of a FeedFragment's feed when the user scrolls down to the last item of the
 * list.
 */
package app.feed.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.feed.FeedFragment;

public final class FeedScrollListener extends RecyclerView.OnScrollListener {

    public final FeedFragment fragment;
    public final LinearLayoutManager layoutManager;

    public FeedScrollListener(FeedFragment fragment, LinearLayoutManager layoutManager)
    {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // Upward scrolls (negative dy) never load; a load starts only when the last visible
        // position is the last index, such as 19 of 20 items, no load runs and more pages remain.
        // pageNumber rises before loadFeed so the next page is asked for.
        if (dy < 0)
            return;

        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1)
        {
            if (!fragment.loadingMore && !fragment.lastPageReached)
            {
                fragment.pageNumber++;
                fragment.loadFeed();
            }
        }
    }
}
