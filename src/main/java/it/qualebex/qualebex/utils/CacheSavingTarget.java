/*
 * Receives a bitmap from a Glide load, shows it in the masked image view and writes it as a JPEG
 * to the given cache file. When the load fails or is cleared, the view instead shows a placeholder
 * mask built by ImageLoader in placeholderColor, sized to match sourceBitmap. The cache file is
 * written only on success, after the bitmap is already on screen.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class CacheSavingTarget extends CustomTarget<Bitmap> {

    private final ImageViewWithMask maskView;
    private final File cacheFile;
    /**
     * Only its width and height are read, to size the placeholder, so it must be non-null whenever
     * a failure or clear happens.
     */
    private final Bitmap sourceBitmap;
    private final int placeholderColor;

    public CacheSavingTarget(int width, int height, ImageViewWithMask maskView, File output, int placeholderColor,
                             Bitmap sourceBitmap) {
        super(width, height);
        this.maskView = maskView;
        cacheFile = output;
        this.placeholderColor = placeholderColor;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The view is updated before the write, so a failed write, which is only logged, still
        // leaves the image displayed.
        maskView.setImageBitmap(resource);
        try {
            OutputStream out = new FileOutputStream(cacheFile);
            // Quality 100 is the highest JPEG setting, and FileOutputStream replaces any existing
            // content of cacheFile.
            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e("ImageLoader", "Unable to create image file", e);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // For example, a 300x200 source bitmap yields a 300x200 placeholder.
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        maskView.setImageBitmap(ImageLoader.getPlaceHolderMaskImage(maskView.getContext(), placeholderColor, width, height));
    }
}
