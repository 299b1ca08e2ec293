/*
 * Recolors a loaded bitmap with a tint color resource, shows it in the masked view and reports the
 * outcome to an optional listener. A cleared load is reported as an error, the same as a failed
 * one, and neither case changes the view.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;

public final class ColorMaskTarget extends CustomTarget<Bitmap> {
    private final ImageViewWithMask maskView;
    private final ImageLoader.ImageLoadListener loadListener;
    private final int tintColor;

    /**
     * tintColor is a color resource id, resolved with ContextCompat.getColor against the view's
     * context only when a bitmap arrives.
     */
    public ColorMaskTarget(int width, int height, ImageLoader.ImageLoadListener loadListener, ImageViewWithMask maskView, int tintColor) {
        super(width, height);
        this.loadListener = loadListener;
        this.maskView = maskView;
        this.tintColor = tintColor;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The listener may be null, and success is reported before the recolored bitmap is set.
        if (loadListener != null) loadListener.onSuccess();
        maskView.setImageBitmap(ImageLoader.changeColor(resource, ContextCompat.getColor(maskView.getContext(), tintColor)));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (loadListener != null) loadListener.onError();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (loadListener != null) loadListener.onError();
    }
}
