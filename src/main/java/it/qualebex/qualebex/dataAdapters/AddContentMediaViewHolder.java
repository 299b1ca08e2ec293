/*
 * Inflates the add-media tile in a content media list and forwards each tap on it to the upload
 * listener's onAddContentMediaClick. The owning adapter is only stored in a public field.
 */
package it.qualebex.qualebex.dataAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;

public final class AddContentMediaViewHolder extends RecyclerView.ViewHolder {

    public final NewContentMediaAdapter adapter;

    public AddContentMediaViewHolder(final NewContentMediaAdapter owner,
                                     final ViewGroup parent,
                                     final NewContentMediaAdapter.NewContentUploadListener newContentUploadListener) {

        super(LayoutInflater.from(parent.getContext())
                .inflate(AppResources.layout.item_add_content_media, parent, false));

        adapter = owner;
        // A null listener is accepted: the tile still gets a click handler, but taps then do
        // nothing.
        itemView.setOnClickListener(view -> {
            if (newContentUploadListener != null) {
                newContentUploadListener.onAddContentMediaClick();
            }
        });
    }
}
