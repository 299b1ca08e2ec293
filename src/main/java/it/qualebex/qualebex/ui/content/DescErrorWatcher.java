/*
 * Page-change callback that keeps ContentAdapter's page state in step: it reads
 * adapter.lastPosition to find the advert being left, then writes commentsVisible and lastPosition
 * for the new page. Positions index adapter.adverts and adapter.items directly, so it belongs on
 * the pager that shows that adapter.
 */
package it.qualebex.qualebex.ui.content;

import androidx.viewpager2.widget.ViewPager2;

import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.ui.fragments.blocks.AdvertFragment;

/**
 * Follows the pages of an article: the advert page being left is hidden and the one arriving is
 * shown, the impressions of the new page are loaded, and the adapter learns the current page and
 * whether it is the comments page.
 */
public class DescErrorWatcher extends ViewPager2.OnPageChangeCallback {

    public final ContentAdapter adapter;
    /**
     * The article whose pages are shown.
     */
    public final ContentBody body;

    public DescErrorWatcher(ContentAdapter adapter, ContentBody body) {
        this.adapter = adapter;
        this.body = body;
    }

    /**
     * An advert whose view is not created yet is skipped; it loads when its page is built.
     */
    @Override
    public void onPageSelected(int position) {
        if (position != adapter.lastPosition) {
            // A position without an advert gives null and is skipped.
            AdvertFragment previous = (AdvertFragment) adapter.adverts.get(adapter.lastPosition);
            if (previous != null && previous.getView() != null) {
                previous.onHide();
            }
        }
        AdvertFragment current = (AdvertFragment) adapter.adverts.get(position);
        if (current != null && current.getView() != null) {
            current.onShow();
        }
        adapter.impressionsViewCtrl.loadImpression(position);
        adapter.commentsVisible = adapter.items.get(position) instanceof CommentsOptions;
        // Written last, so the next call still sees the page being left when it hides that page's
        // advert.
        adapter.lastPosition = position;
    }
}
