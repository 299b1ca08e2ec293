/*
 * Acts as ImageLoader's listener for an article image and resizes the row once the picture's size
 * is known. It first restores the row to wrap its content and to be visible. Then, given a
 * positive picture size and a measured width, it sets the image height so that the image keeps the
 * picture's ratio.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Sizes an article image row once its picture is loaded: the image keeps the picture's aspect
 * ratio over the row width, and a row that an earlier bind collapsed is shown again.
 */
public final class ImageSizeCallback implements ImageLoader.PictureLoadedListener {

    public final ImageHolder holder;
    /**
     * Layout params of the row, whose height is reset to WRAP_CONTENT when the picture arrives.
     */
    public final RecyclerView.LayoutParams layoutParams;

    public ImageSizeCallback(ImageHolder holder, RecyclerView.LayoutParams layoutParams) {
        this.holder = holder;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onLoaded(int width, int height) {
        // The row reset runs before the size checks, so the row is shown again even when the
        // picture reports no size.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setVisibility(View.VISIBLE);

        // A picture without a size keeps the height the layout gives it.
        if (width <= 0 || height <= 0)
            return;

        // The image width is preferred; the row width stands in while the image view has not been
        // measured, and with neither one measured the height stays as it is.
        int rowWidth = holder.imageView.getWidth() > 0 ? holder.imageView.getWidth() : holder.itemView.getWidth();
        if (rowWidth <= 0)
            return;

        ViewGroup.LayoutParams imageParams = holder.imageView.getLayoutParams();
        // For example a 1200x800 picture in a 1080px wide row is drawn 720px high.
        imageParams.height = Math.round((float) rowWidth * height / width);
        holder.imageView.setLayoutParams(imageParams);
    }
}
