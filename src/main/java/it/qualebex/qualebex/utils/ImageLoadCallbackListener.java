/*
 * Forwards the outcome of a Glide drawable request to an ImageLoader.ImageLoadListener, calling
 * onError on failure and onSuccess once the resource is ready.
 */
package it.qualebex.qualebex.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallbackListener implements RequestListener<Drawable> {

    /**
     * This is called without a null check, so a listener must be supplied.
     */
    private final ImageLoader.ImageLoadListener loadListener;


    public ImageLoadCallbackListener(final ImageLoader.ImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        loadListener.onError();
        // Returning false lets Glide go on with its default handling, so the target still receives
        // the failure or the resource.
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource,
                                   boolean isFirstResource) {
        loadListener.onSuccess();
        return false;
    }
}
