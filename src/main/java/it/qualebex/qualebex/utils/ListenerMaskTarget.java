/*
 * Shows a loaded bitmap unchanged in the masked view and reports the outcome to a required
 * ImageLoader.ImageLoadListener. resourceShown records whether the current load has delivered a
 * bitmap. Clearing uses it to tell an interrupted load apart from the release of a bitmap already
 * displayed.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;

public final class ListenerMaskTarget extends CustomTarget<Bitmap> {

    private final ImageLoader.ImageLoadListener loadListener;
    private final ImageViewWithMask maskView;
    /**
     * It is set true on success and reset on every clear, so each new load starts from false.
     */
    private boolean resourceShown;

    public ListenerMaskTarget(int width, int height, ImageLoader.ImageLoadListener loadListener, ImageViewWithMask maskView) {
        super(width, height);
        this.loadListener = loadListener;
        this.maskView = maskView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The listener is used without a null check, so it must be non-null at construction.
        loadListener.onSuccess();
        maskView.setImageBitmap(resource);
        resourceShown = true;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failure leaves the view showing whatever it already had.
        loadListener.onError();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // The bitmap may be recycled once cleared, so the view must stop using it.
        maskView.setImageBitmap(null);
        // A load cleared before it succeeded is reported as an error.
        if (!resourceShown) {
            loadListener.onError();
        }
        resourceShown = false;
    }
}
