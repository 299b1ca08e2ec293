/*
 * Acts only when scrolling stops. It walks the visible positions reported by the snap helper's
 * layout manager and checks each one's view type in the adapter. The first ad row that is offset
 * from the top and at least half visible triggers a single smooth scroll, and the check ends
 * there.
 */
package scrollsnap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.content.scroll.AdvHolder;
import it.qualebex.qualebex.ui.content.scroll.helpers.AdSnapHelper;

/**
 * Snapping of the article list to its ads: when a scroll comes to rest with an ad row showing at
 * least half of itself but not aligned to the top, the list scrolls so the ad starts at the top.
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final AdSnapHelper helper;
    public final RecyclerView.Adapter<?> adapter;

    public SnapScrollListener(AdSnapHelper helper, RecyclerView.Adapter<?> adapter) {
        this.helper = helper;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int first = helper.layoutManager.findFirstVisibleItemPosition();
        int last = helper.layoutManager.findLastVisibleItemPosition();
        // There are no visible rows, as in an empty list.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = first; position <= last; position++) {
            if (adapter.getItemViewType(position) != AdvHolder.ADV_TYPE) {
                continue;
            }
            View row = helper.layoutManager.findViewByPosition(position);
            // A row already at the top needs no snap. A zero height would make any row count as
            // half shown, since shown * 2 >= 0 always holds.
            if (row == null || row.getTop() == 0 || row.getHeight() == 0) {
                continue;
            }
            // Example: in a 1000 px list, a 600 px ad starting at 800 shows 200 px, which is under
            // half, so it is skipped. Starting at 500, it shows 500 px and snaps.
            int shown = Math.min(row.getBottom(), recyclerView.getHeight()) - Math.max(row.getTop(), 0);
            if (shown * 2 >= row.getHeight()) {
                // Goes through the layout manager, so SnapScroller aligns the row to the top.
                recyclerView.smoothScrollToPosition(position);
                return;
            }
        }
    }
}
