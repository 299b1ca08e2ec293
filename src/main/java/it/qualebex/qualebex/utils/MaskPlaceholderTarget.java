/*
 * Shows a loaded bitmap as-is in the masked view. When the load fails or is cleared, it swaps in a
 * placeholder mask from ImageLoader in the given color, sized to sourceBitmap. Unlike
 * ListenerMaskTarget, clearing never leaves the view empty.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;

public final class MaskPlaceholderTarget extends CustomTarget<Bitmap> {

    private final ImageViewWithMask maskView;
    /**
     * Only its width and height are read, and it must be non-null whenever a failure or clear
     * occurs.
     */
    private final Bitmap sourceBitmap;
    private final int placeholderColor;

    /**
     * placeholder is stored as placeholderColor and passed unchanged to
     * ImageLoader.getPlaceHolderMaskImage.
     */
    public MaskPlaceholderTarget(int width, int height, ImageViewWithMask maskView, int placeholder, Bitmap sourceBitmap) {
        super(width, height);
        this.maskView = maskView;
        placeholderColor = placeholder;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        maskView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // A 640x480 source, for example, gives a 640x480 placeholder mask.
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }
}
