/*
 * Drives a RecyclerView whose row kind depends only on position: indexes below the number of
 * actions bind one Feed each, and the one index past them is the close row. Both holder kinds get
 * the same listener, so a tap on either reaches it directly without passing through the adapter.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.holder.BottomSheetCloseHolder;
import it.qualebex.qualebex.ui.feed.holder.BottomSheetFeedHolder;

import java.util.ArrayList;

/**
 * Rows of the feed bottom sheet: one row per action of the current menu, followed by a last row
 * that closes the sheet.
 */
public class BottomSheetFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FEED_TYPE = 0;
    public static final int CLOSE_TYPE = 1;

    /**
     * Receives the action picked in the sheet, or the close row.
     */
    public interface OnDialogClickListener {
        void onItemClick(Feed.ActionType actionType);

        void onItemClose();
    }

    public final OnDialogClickListener listener;
    public final ArrayList<Feed> feeds = new ArrayList<>();

    public BottomSheetFeedAdapter(@NonNull OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows without notifying; the caller refreshes the list.
     */
    public void setData(ArrayList<Feed> data) {
        // The rows are copied, so the caller's list can change afterwards without affecting them.
        feeds.clear();
        feeds.addAll(data);
    }

    @Override
    public int getItemViewType(int position) {
        // With two actions, positions 0 and 1 are actions and 2 is the close row; with none,
        // position 0 is the close row on its own.
        return position < feeds.size() ? FEED_TYPE : CLOSE_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CLOSE_TYPE)
            return new BottomSheetCloseHolder(parent, listener);
        return new BottomSheetFeedHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The close row has no data to bind, so only action holders are bound.
        if (holder instanceof BottomSheetFeedHolder)
            ((BottomSheetFeedHolder) holder).bind(feeds.get(position));
    }

    @Override
    public int getItemCount() {
        // The close row is always there, after the actions.
        return feeds.size() + 1;
    }
}
