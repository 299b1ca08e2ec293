/*
 * Shows a gallery's images in a ViewPager with a text page indicator. The pager is set up so the
 * neighbouring pages stay drawn beside the current one. The pager and indicator are found once
 * from the item view, and loadGallery then configures the pager per gallery and adds a
 * GalleryPageListener that gets both this controller and the gallery.
 */
package it.qualebex.qualebex.ui.feed.controller;

import callbacks.GalleryPageListener;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.multimedia.ContentGallery;
import it.qualebex.qualebex.ui.feed.adapter.FeedGalleryAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.DisplayUtil;

public class FeedGalleryViewController {

    //region View Holder
    public final QualeBexTextView indicators;
    public final ViewPager pager;
    //endregion

    public FeedGalleryViewController(final View view) {
        pager = view.findViewById(R.id.pager);
        indicators = view.findViewById(R.id.feed_gallery_indicators);
    }

    public void loadGallery(final ContentGallery gallery){
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) pager.getContext()).getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);

        // One twentieth of the screen width. On a 1080 px wide screen this gives 54 px, so the
        // page margin is 54 px plus 8 dp converted to pixels.
        final int width = (displayMetrics.widthPixels / 10 / 2);

        pager.setOffscreenPageLimit(2);
        pager.setPageMargin(width + DisplayUtil.dpToPx(pager.getContext(), 8));
        // Turning off clipping here and on the next line lets the neighbouring pages draw into the
        // padding and margin.
        pager.setClipToPadding(false);
        pager.setClipChildren(false);
        pager.setFadingEdgeLength(30);
        pager.addOnPageChangeListener(new GalleryPageListener(this, gallery));

        // Starts at the first page. For example, a gallery of 5 images shows "1/5".
        final  String pageIndicator = "1/" + gallery.getImages().size();
        indicators.setText(pageIndicator);

        final FeedGalleryAdapter adapter = new FeedGalleryAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);

        // The images are set after the adapter is attached, so the pager itself receives the
        // change.
        adapter.setImages(gallery.getImages());
    }
}
