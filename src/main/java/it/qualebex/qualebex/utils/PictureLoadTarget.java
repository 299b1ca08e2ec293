/*
 * A Glide target that lets the base image-view target set the bitmap first, then passes the
 * bitmap's pixel width and height to an optional listener. It fires for every resource that
 * becomes ready, so each picture delivered to the target triggers its own report.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a loaded picture in the image view and reports its size to the listener, so the caller
 * can fit its layout to the picture. The thumbnail and the full picture are reported in turn.
 */
public final class PictureLoadTarget extends BitmapImageViewTarget {

    /**
     * May be null, in which case the picture is only shown.
     */
    private final ImageLoader.PictureLoadedListener listener;

    public PictureLoadTarget(ImageView imageView, ImageLoader.PictureLoadedListener listener) {
        super(imageView);
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Runs first so that the view already holds the picture when the listener adjusts the
        // layout.
        super.onResourceReady(resource, transition);
        if (listener != null)
            listener.onLoaded(resource.getWidth(), resource.getHeight());
    }
}
