/*
 * Picks an image URL sized to the view's new bounds and loads it into the NewsSingleFragment's
 * image only when that URL differs from the fragment's currentKey, which it then updates.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.utils.ImageLoader;

/** Reloads the image at a size fitting the laid-out view. */
public final class ImageLayoutChangeListener implements View.OnLayoutChangeListener {
    public final NewsSingleFragment fragment;
    public final ContentImage image;

    public ImageLayoutChangeListener(final NewsSingleFragment f, final ContentImage img) {
        fragment = f;
        image = img;
    }

    @Override
    public final void onLayoutChange(final View v, final int l, final int t, final int r, final int b, final int ol, final int ot, final int or, final int ob) {
        final NewsSingleFragment f = fragment;
        int w = r - l;
        int h = b - t;
        String key = image.getOptimizedUrl(w, h);
        // Comparing keys skips the reload when a relayout keeps the same size, e.g. a second pass
        // at 720x405 gives the same key.
        if(!key.equals(f.currentKey)) {
            ImageLoader.load(key, f.image);
            f.currentKey = key;
        }
    }
}
