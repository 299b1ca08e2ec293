/*
 * Installs its own LinearLayoutManager subclass on a RecyclerView and lets a
 * DragSupportChromeClient scroll callback set that manager's scrollEnabled flag. listenSnap
 * attaches a SnapScrollListener that receives this helper and the adapter, and smooth scrolls
 * requested through the manager run through a SnapScroller.
 */
package it.qualebex.qualebex.ui.content.scroll.helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsAdapter;
import it.qualebex.qualebex.ui.utils.DragSupportChromeClient;

import scrollsnap.SnapScrollListener;

public class AdSnapHelper implements DragSupportChromeClient.ScrollListener {

    public final RecyclerView recyclerView;
    public final VariableScrollSpeedLinearLayoutManager layoutManager;

    public ScrollContentAndCommentsAdapter adapter;

    /**
     * Replaces any layout manager the RecyclerView already had; getLayoutManager returns this same
     * instance.
     */
    public AdSnapHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = new VariableScrollSpeedLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public VariableScrollSpeedLinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Each call adds one more scroll listener and keeps the earlier ones, while the adapter field
     * holds only the latest adapter.
     */
    public void listenSnap(ScrollContentAndCommentsAdapter adapter) {
        this.adapter = adapter;
        recyclerView.addOnScrollListener(new SnapScrollListener(this, adapter));
    }

    @Override
    public void onScroll(boolean enabled) {
        layoutManager.setScrollEnabled(enabled);
    }

    public static class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

        public boolean scrollEnabled = false;

        public VariableScrollSpeedLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return !scrollEnabled;
        }

        public void setScrollEnabled(boolean enabled) {
            scrollEnabled = enabled;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new SnapScroller(recyclerView.getContext(), recyclerView);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
