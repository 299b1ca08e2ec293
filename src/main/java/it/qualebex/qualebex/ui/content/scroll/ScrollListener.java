/*
 * Selects at most one ad row of the content list each time scrolling stops. It reads the
 * fragment's RecyclerContentAdapter, scans the rows that are fully visible from top to bottom, and
 * asks the adapter to unselect and select ads. The adapter's selectedAdHolder is the shared state
 * that decides whether a new selection is needed.
 */
package it.qualebex.qualebex.ui.content.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the ad selection of the content list in step with scrolling: when the list comes to rest,
 * the first ad row that is fully on screen becomes the selected ad, and the previous one is told
 * it is hidden. With no ad on screen the selection is cleared.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final ScrollContentFragment fragment;

    public ScrollListener(ScrollContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Scrolling and settling frames are ignored, so the work runs once per gesture, when the
        // list has come to rest.
        if (newState != RecyclerView.SCROLL_STATE_IDLE)
            return;

        RecyclerContentAdapter adapter = fragment.adapter;
        // Before the adapter exists, or under any other kind of layout manager, the selection is
        // left as it is.
        if (adapter == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
            return;

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        // No row is fully visible, for example when a single row is taller than the list, so no ad
        // can be selected.
        if (first == RecyclerView.NO_POSITION) {
            adapter.unselectedAd();
            return;
        }

        // first and last bound only fully visible rows. With rows 3 to 6 fully shown and ads at 5
        // and 6, only row 5 is selected.
        for (int position = first; position <= last; position++) {
            if (adapter.isAd(position)) {
                // The ad already selected stays as it is, so it is not shown twice in a row.
                if (adapter.selectedAdHolder == null || adapter.selectedAdHolder != adapter.adHolders.get(position)) {
                    adapter.unselectedAd();
                    adapter.selectAd(position);
                }
                return;
            }
        }

        // The loop found no ad among the visible rows, so any earlier selection is cleared.
        adapter.unselectedAd();
    }
}
