/*
 * Shows one badge per Dislike. Unlike the bottom-sheet adapters, the listener is fixed at
 * construction, so every holder receives the same non-null listener.
 */
package it.qualebex.qualebex.dataAdapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.dataHolder.CategoryHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Category badges, one per Dislike entry; a tapped badge is reported to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {

    /**
     * Receives the category badge that was tapped.
     */
    public interface OnCategoryClickListener {
        void onCategorySelected(@NonNull Dislike category);
    }

    public final ArrayList<Dislike> categories = new ArrayList<>();
    /**
     * The listener is final and set in the constructor, so no holder can be created before it
     * exists.
     */
    public final OnCategoryClickListener listener;

    public CategoryAdapter(@NonNull OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the badges without notifying; the caller refreshes the list.
     */
    public void setData(List<Dislike> data) {
        categories.clear();
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setData runs again.
        categories.addAll(data);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // Row count and binding both read categories, so they stay in step as long as the list
        // only changes through setData followed by a refresh.
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
