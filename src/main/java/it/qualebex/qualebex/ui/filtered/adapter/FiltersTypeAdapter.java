/*
 * Binds a FilterBadgeHolder for each filter, drawn active when the selected list contains it and
 * given the shared listener. selected is held by reference and replaced whole through setSelected,
 * and changes appear only once the caller notifies the adapter.
 */
package it.qualebex.qualebex.ui.filtered.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.filtered.holder.FilterBadgeHolder;

import java.util.List;

/**
 * Multi-choice filters of the filter screen, one badge each; the badges of the selected types are
 * drawn active and a tap on a badge is reported with its filter.
 */
public class FiltersTypeAdapter extends RecyclerView.Adapter<FilterBadgeHolder> {

    /**
     * Receives the filter whose badge the user tapped.
     */
    public interface OnFilterTypeClickListener {
        void onFilterTypeClick(Filter filter);
    }

    public final List<Filter> items;
    public final OnFilterTypeClickListener listener;
    /**
     * Typed List<?> so any list can be passed; whether a badge is active depends on contains, and
     * so on how Filter defines equals.
     */
    public List<?> selected;

    public FiltersTypeAdapter(List<Filter> items, List<?> selected, @NonNull OnFilterTypeClickListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    /**
     * Replaces the selected types without notifying; the caller refreshes the list.
     */
    public void setSelected(List<?> selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public FilterBadgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterBadgeHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterBadgeHolder holder, int position) {
        Filter filter = items.get(position);
        // A null selected list counts as nothing selected, so every badge is drawn inactive.
        holder.bind(filter, selected != null && selected.contains(filter), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
