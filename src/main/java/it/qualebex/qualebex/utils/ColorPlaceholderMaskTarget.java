/*
 * Shows a loaded bitmap recolored with a tint color resource in the masked view. On failure or
 * clear it shows a placeholder mask in placeholderColor, sized like sourceBitmap. It combines the
 * tinting of ColorMaskTarget with the fallback of MaskPlaceholderTarget and reports to no
 * listener.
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

public final class ColorPlaceholderMaskTarget extends CustomTarget<Bitmap> {

    private final ImageViewWithMask maskView;
    private final Bitmap sourceBitmap;
    private final int placeholderColor, tintColor;

    /**
     * newColor is stored as tintColor and must be a color resource id, because it goes through
     * ContextCompat.getColor. placeholderColor is passed unchanged to
     * ImageLoader.getPlaceHolderMaskImage.
     */
    public ColorPlaceholderMaskTarget(int width, int height, ImageViewWithMask maskView, int newColor, int placeholderColor, Bitmap sourceBitmap) {
        super(width, height);
        this.maskView = maskView;
        tintColor = newColor;
        this.placeholderColor = placeholderColor;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        maskView.setImageBitmap(ImageLoader.changeColor(resource, ContextCompat.getColor(maskView.getContext(), tintColor)));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // The placeholder copies the source's size, so a 512x512 source gives a 512x512 mask in
        // the view.
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }
}
