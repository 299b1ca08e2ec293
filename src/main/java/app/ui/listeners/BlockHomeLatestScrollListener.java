/*
 * Pages the home fragment's latest-items list and records usage as the user scrolls down. It reads
 * the last visible position from the fragment's layout manager and asks the fragment for more data
 * when the final item shows and no load is running. Each position is reported at most once.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;

public final class BlockHomeLatestScrollListener extends RecyclerView.OnScrollListener {
    public final BlockHomeLatestFragment fragment;
    public BlockHomeLatestScrollListener(BlockHomeLatestFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // An upward scroll (negative dy) neither pages nor tracks.
        if (dy < 0) return;
        int list_size = fragment.layoutManager.findLastVisibleItemPosition();

        if (list_size == fragment.layoutManager.getItemCount() - 1 && !fragment.loading && !fragment.exhausted) {
            fragment.fetchLatestData(true);
            fragment.dayOffset++;
        }

        // todayItems remembers positions already seen, so position 10 is reported the first time
        // it is last visible and never again.
        if (!fragment.todayItems.contains(Integer.valueOf(list_size))) {

            if ((fragment.analytics != null) && !fragment.items.isEmpty() && list_size > 0 && list_size % 5 == 0) {
                fragment.analytics.trackFeedHomeLatestUsage(list_size, fragment.showToday);
            }

            fragment.todayItems.add(Integer.valueOf(list_size));
        }
    }
}
