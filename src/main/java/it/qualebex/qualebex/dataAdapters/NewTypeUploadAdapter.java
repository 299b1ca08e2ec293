/*
 * Shows a list of content-type categories, each in a CategoryHolder with its image loaded by
 * ImageLoader, its title, and a click listener that carries the holder and the category. The
 * caller fills the list through setData, and events go to the listener passed in.
 */
package it.qualebex.qualebex.dataAdapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listeners.CategoryHolder;

import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;
import it.qualebex.qualebex.ui.listener.NewTypeUploadEventListener;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewTypeUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final NewTypeUploadEventListener listener;

    public final ArrayList<ContentTypeCategoryModel> items = new ArrayList<>();

    public NewTypeUploadAdapter(NewTypeUploadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the backing list but sends no change notification itself.
     */
    public void setData(List<ContentTypeCategoryModel> data) {
        this.items.clear();
        this.items.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryHolder(viewGroup, this.listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CategoryHolder v = (CategoryHolder) viewHolder;

        ContentTypeCategoryModel offer = this.items.get(i);

        ImageLoader.load(offer.getImage(), v.imageView);
        v.titleView.setText(offer.getTitle());
        // The click listener is built with code 8, this holder and the category shown in it.
        v.itemView.setOnClickListener(new com.google.android.material.snackbar.n_2(8, v, offer));
    }
}
