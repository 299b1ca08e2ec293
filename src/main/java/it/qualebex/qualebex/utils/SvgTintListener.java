/*
 * Glide listener for PictureDrawable loads that tints the picture by drawing the target ImageView
 * through a software layer whose paint carries a color filter. When a load fails, it removes the
 * layer. Both callbacks cast the target to ImageViewTarget, so requests must go into an ImageView.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public final class SvgTintListener implements RequestListener<PictureDrawable> {

    /**
     * This is a color value, not a resource id, and PorterDuffColorFilter uses it directly.
     */
    private final int tintColor;

    public SvgTintListener(final int tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Remove the previously applied filter on {@link android.graphics.Paint}
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false keeps Glide's default failure handling on the target.
        return false;
    }

    /**
     * Tints the loaded picture through a software layer with a color filter.
     */
    @Override
    public boolean onResourceReady(@NonNull PictureDrawable resource, @NonNull Object model, Target<PictureDrawable> target, @NonNull DataSource dataSource,
                                   boolean isFirstResource) {
        // The cast throws ClassCastException if the request was made into any other kind of
        // target.
        ImageViewTarget<?> imageViewTarget = (ImageViewTarget<?>) target;

        ImageView imageView = (ImageView) imageViewTarget.getView();

        // setLayerPaint only affects drawing while the view has a layer, so the layer type is set
        // before the paint.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Paint paint = new Paint();

        // SRC_ATOP paints the tint only where the picture already has pixels: transparent areas
        // stay transparent and every drawn shape takes tintColor, keeping its alpha.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));

        imageView.setLayerPaint(paint);

        // Returning false lets Glide set the drawable on the view as usual.
        return false;
    }
}
