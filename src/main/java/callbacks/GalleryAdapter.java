/*
 * RecyclerView adapter over a list of ContentImage: each holder inflates the small gallery item
 * layout and receives the adapter, and binding loads the image at the holder's position into its
 * ImageView.
 */
package callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.GalleryHolder;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Horizontal strip of a content gallery: one thumbnail per image; a tap opens the full-screen
 * gallery at that image.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryHolder> {

    /**
     * The list is kept as given, not copied, so changes to it appear only after the adapter is
     * notified.
     */
    public final ArrayList<ContentImage> images;

    public GalleryAdapter(ArrayList<ContentImage> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public GalleryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.view_gallery_item_small, parent, false);
        // The adapter is passed to the holder along with the inflated view; false keeps the view
        // out of parent until RecyclerView attaches it.
        return new GalleryHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryHolder holder, int position) {
        ImageLoader.load(images.get(position), holder.imageView);
    }
}
