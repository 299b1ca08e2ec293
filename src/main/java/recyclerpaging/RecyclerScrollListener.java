/*
 * Paging state is split between the fragment, which holds currentPage, previousTotalItems and
 * visibleThreshold, and this listener's own loading flag. Each scroll first brings
 * previousTotalItems in line with the current item count: a shrink resets paging, and growth
 * clears the flag. Only after that does the listener decide whether to request the next page.
 */
package recyclerpaging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import it.qualebex.qualebex.ui.core.RecyclerFragment;

/**
 * Endless paging of a RecyclerFragment: when the user scrolls to within visibleThreshold rows of
 * the end, the next page is asked for with the number of rows already loaded as its offset. A
 * new request is made only after the previous one has added rows.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerFragment fragment;
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * True from a page request until the list grows.
     */
    public boolean loading;

    public RecyclerScrollListener(RecyclerFragment fragment, RecyclerView.LayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int totalItems = layoutManager.getItemCount();

        // A shorter list means it was reloaded from the first page.
        if (totalItems < fragment.previousTotalItems) {
            fragment.currentPage = RecyclerFragment.FIRST_PAGE;
            fragment.previousTotalItems = totalItems;
            loading = false;
        }
        // Growth means the pending page arrived, so the flag is released. Example: going from 20
        // to 40 rows sets previousTotalItems to 40.
        if (totalItems > fragment.previousTotalItems) {
            fragment.previousTotalItems = totalItems;
            loading = false;
        }

        // Only a downward scroll asks for more, so the first layout pass does not.
        if (!loading && dy > 0 && lastVisiblePosition() + fragment.visibleThreshold >= totalItems - 1) {
            // Example: with 40 rows and a threshold of 5, the next page is requested once the last
            // visible position reaches 34, since 34 + 5 >= 39. The offset passed to getPage is 40.
            fragment.currentPage++;
            // getPage tells whether a request was made; a short last page makes none.
            loading = fragment.getPage(totalItems);
        }
    }

    /**
     * A staggered grid reports one last position per span, so the largest one is taken. Any other
     * unknown layout manager gives NO_POSITION, which is -1, and that passes the threshold test
     * only when the list has no more than visibleThreshold rows.
     */
    private int lastVisiblePosition() {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
