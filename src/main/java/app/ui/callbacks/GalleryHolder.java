/*
 * The constructor finds the image view and installs the click handler once, so a recycled row
 * keeps both when rebound. The holder itself is what ClickHandler receives.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.GalleryAdapter;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.activities.ClickHandler;

/**
 * One thumbnail of a content gallery strip; a tap goes through ClickHandler with mode 4 and opens
 * the full-screen gallery of its adapter at this image.
 */
public final class GalleryHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    /**
     * Adapter whose images the full-screen gallery opens with.
     */
    public final GalleryAdapter gallery;

    public GalleryHolder(GalleryAdapter gallery, View itemView) {
        super(itemView);
        this.gallery = gallery;
        imageView = itemView.findViewById(AppResources.id.image_view);
        itemView.setOnClickListener(new ClickHandler(this, 4));
    }
}
