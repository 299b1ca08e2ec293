/*
 * Listener handed to ImageLoader that changes the end constraint of one title in a
 * ConstraintLayout, depending on whether the picture loaded; it edits the LayoutParams object it
 * was given and applies it to the title again.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Author picture of the first opinion of the blog block. While the picture is shown the title
 * ends at its left edge; when it cannot be loaded the picture is removed and the title takes the
 * whole width.
 */
public class FirstItemImageCallback implements ImageLoader.ImageLoadListener {

    public final ImageViewWithMask imageView;
    public final ConstraintLayout.LayoutParams titleParams;
    public final QualeBexTextView titleView;

    public FirstItemImageCallback(ImageViewWithMask imageView, ConstraintLayout.LayoutParams titleParams, QualeBexTextView titleView) {
        this.imageView = imageView;
        this.titleParams = titleParams;
        this.titleView = titleView;
    }

    @Override
    public void onSuccess() {
        imageView.setVisibility(View.VISIBLE);
        // Only one end anchor is kept at a time: the opposite one is set to UNSET before the new
        // one is set, in both callbacks.
        titleParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        titleParams.endToStart = imageView.getId();
        // setLayoutParams is called again so the edited fields take effect; changing the params
        // object alone does not lay the title out again.
        titleView.setLayoutParams(titleParams);
    }

    @Override
    public void onError() {
        imageView.setVisibility(View.GONE);
        titleParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        titleParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        titleView.setLayoutParams(titleParams);
    }
}
