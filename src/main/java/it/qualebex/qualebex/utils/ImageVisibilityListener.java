/*
 * Glide listener that keeps an ImageView visible only once its image has loaded. On failure it
 * puts the default user drawable into the view and makes the view invisible.
 */
package it.qualebex.qualebex.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import it.qualebex.qualebex.AppResources;

/**
 * Shows the {@link ImageView} only when the image is loaded.
 */
public final class ImageVisibilityListener implements RequestListener<Drawable> {

    private final ImageView imageView;

    public ImageVisibilityListener(ImageView view) {
        this.imageView = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        // This replaces whatever drawable the view held before it is hidden.
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), AppResources.drawable.default_user));
        imageView.setVisibility(View.INVISIBLE);
        // Returning true tells Glide the failure is handled, so the target's own error handling
        // does not run and cannot overwrite the drawable set above.
        return true;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource,
                                   boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide place the drawable in the target as usual.
        return false;
    }
}
