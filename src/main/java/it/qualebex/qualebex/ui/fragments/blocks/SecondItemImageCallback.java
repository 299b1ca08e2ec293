/*
 * Adds no behaviour of its own: the constructor passes the picture, the title's layout params and
 * the title to FirstItemImageCallback, whose onSuccess and onError make all the constraint
 * changes.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Author picture of the second opinion of the blog block. While the picture is shown the title
 * ends at its left edge; when it cannot be loaded the picture is removed and the title takes the
 * whole width.
 */
public final class SecondItemImageCallback extends FirstItemImageCallback {

    public SecondItemImageCallback(ImageViewWithMask imageView, ConstraintLayout.LayoutParams titleParams, QualeBexTextView titleView) {
        super(imageView, titleParams, titleView);
    }
}
