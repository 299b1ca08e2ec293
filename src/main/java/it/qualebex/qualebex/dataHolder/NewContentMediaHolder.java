/*
 * Holds the views of one media tile and sets what they show as the adapter binds it. The adapter
 * decides the cover, video and editing state and passes them in, so the holder keeps no state of
 * its own.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;

/**
 * One picked photo or video of an upload form: its thumbnail, the cover label on the first photo,
 * the video label, and the remove button shown while the strip is being edited.
 */
public class NewContentMediaHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final View headLabel;
    public final View videoLabel;
    public final View removeView;

    public NewContentMediaHolder(@NonNull View itemView) {
        super(itemView);
        // Views are looked up once here, so rebinding a recycled tile does no view search.
        imageView = itemView.findViewById(AppResources.id.item_new_content_media_img);
        headLabel = itemView.findViewById(AppResources.id.item_new_content_head);
        videoLabel = itemView.findViewById(AppResources.id.item_new_content_video);
        removeView = itemView.findViewById(AppResources.id.item_new_content_remove);
    }

    /**
     * Shows the picked file, a path or a content URI (a video shows its first frame), and, while
     * editing, the remove button.
     */
    public void displayImage(NewContentMediaAdapter.NewMedia media, boolean editing) {
        // Glide tied to the view's context stops the load with that screen. Loading into a
        // recycled ImageView replaces its earlier request, so the tile does not end up with an
        // older tile's picture.
        Glide.with(imageView.getContext())
                .load(media.path)
                .centerCrop()
                .into(imageView);
        removeView.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    public void displayHeadLabel(boolean isCover) {
        headLabel.setVisibility(isCover ? View.VISIBLE : View.GONE);
    }

    public void displayVideoLabel(boolean isVideo) {
        videoLabel.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }
}
