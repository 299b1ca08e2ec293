/*
 * Binds FilterRadioHolder rows and checks only the row whose position equals selectedIndex. Every
 * holder gets the same listener, which receives a position. A click does not move the check by
 * itself: within this class, selectedIndex changes only through setSelected, and the list is
 * redrawn only when someone notifies the adapter.
 */
package it.qualebex.qualebex.ui.filtered.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.filtered.holder.FilterRadioHolder;

import java.util.List;

/**
 * Single-choice filters of the filter screen, one radio row each; the row at the selected index is
 * checked and a newly checked row is reported by its position.
 */
public class FiltersAdapter extends RecyclerView.Adapter<FilterRadioHolder> {

    /**
     * Receives the position of the filter the user checked.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public final List<Filter> filters;
    public final OnFilterClickListener listener;
    public int selectedIndex;

    public FiltersAdapter(List<Filter> filters, int selectedIndex, @NonNull OnFilterClickListener listener) {
        this.filters = filters;
        // A selectedIndex outside 0 to size minus 1, such as -1, matches no position, so every row
        // is unchecked.
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Moves the check to another row without notifying; the caller refreshes the list.
     */
    public void setSelected(int position) {
        selectedIndex = position;
    }

    @NonNull
    @Override
    public FilterRadioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterRadioHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRadioHolder holder, int position) {
        // Example: with selectedIndex 2, row 2 is bound checked and rows 0, 1 and 3 unchecked, so
        // a recycled row always gets its check state set again.
        holder.bind(filters.get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
