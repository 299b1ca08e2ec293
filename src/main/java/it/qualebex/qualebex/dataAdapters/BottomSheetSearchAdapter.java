/*
 * Lists query strings in the search bottom sheet. setData fills the backing list, each row holder
 * gets the listener when it is created, and by default onSearchSelected forwards to onItemClick.
 */
package it.qualebex.qualebex.dataAdapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.dataHolder.BottomSheetSearchHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions of the search bottom sheet; a tapped row reports its text to the listener.
 */
public class BottomSheetSearchAdapter extends RecyclerView.Adapter<BottomSheetSearchHolder> {

    /**
     * Receives the suggestion picked in the list.
     */
    public interface OnDialogClickListener {
        void onItemClick(@NonNull String query);

        /**
         * Called by a row when it is tapped.
         */
        default void onSearchSelected(@NonNull String query) {
            // Implementers only need onItemClick; they can override this method to handle a row
            // tap in some other way.
            onItemClick(query);
        }
    }

    public final ArrayList<String> queries = new ArrayList<>();
    /**
     * Holders receive the listener when they are created. Set it before rows are first drawn,
     * because a listener set later reaches only holders created after that.
     */
    public OnDialogClickListener categoryClickListener;

    public void setOnCategoryClickListener(OnDialogClickListener listener) {
        this.categoryClickListener = listener;
    }

    /**
     * Replaces the rows without notifying; the caller refreshes the list.
     */
    public void setData(List<String> data) {
        queries.clear();
        // The strings are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setData runs again.
        queries.addAll(data);
    }

    @NonNull
    @Override
    public BottomSheetSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BottomSheetSearchHolder(parent, categoryClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomSheetSearchHolder holder, int position) {
        // Row count and binding both read queries, so they agree as long as it only changes
        // through setData followed by a refresh.
        holder.bind(queries.get(position));
    }

    @Override
    public int getItemCount() {
        return queries.size();
    }
}
