/*
 * Tracks the infographic carousel for InfographicGalleryFragment from settled page changes and
 * scroll states. Selected indices are read against the attachment list: any page past the first
 * reports a start, the last image reports a completion, and the index one past the images opens
 * the related content when its id is valid. completedOnce limits the first-completion report to
 * once per listener, and the scroll state turns the fragment's tabs off and back on.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import androidx.viewpager.widget.ViewPager;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.content.multimedia.ContentData;
import it.qualebex.qualebex.core.models.usercontent.Attachment;
import it.qualebex.qualebex.ui.content.ContentActivity;

import java.util.List;

/**
 * Follows the pages of the infographic carousel. Leaving the first page counts as a start and
 * reaching the last image as a completion (the first completion also as a first-time one).
 * Reaching the page after the images opens the related content, and the carousel goes back to its
 * first page when the user returns. While a page is being dragged the home tabs do not swipe.
 */
public final class AttachmentPageChangeListener implements ViewPager.OnPageChangeListener {

    public final InfographicGalleryFragment fragment;
    public final List<Attachment> attachments;
    public final ContentData contentData;
    /**
     * Id of the related content, checked with InfographicGalleryFragment.isValidId before use.
     */
    public final String related;
    /**
     * Held per listener, so a new listener reports a first completion again.
     */
    public boolean completedOnce;

    public AttachmentPageChangeListener(InfographicGalleryFragment fragment, List<Attachment> attachments, ContentData contentData, String related) {
        this.fragment = fragment;
        this.attachments = attachments;
        this.contentData = contentData;
        this.related = related;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only settled pages are tracked; the scroll offsets are not needed.
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection past page 0 calls trackHomeStart, not only the first; going 0, 1, 2
        // calls it twice.
        if (position > 0)
            fragment.trackHomeStart();

        // With 3 attachments this is position 2; with none it is -1, which no page has, so nothing
        // is reported.
        if (position == attachments.size() - 1) {
            if (!completedOnce) {
                completedOnce = true;
                fragment.trackHomeCompletedFirstTime();
            }
            // Called on every arrival at the last image, after the first-time report.
            fragment.trackHomeCompleted();
        }

        // A position equal to the size is the extra page AttachmentPagerAdapter adds for related
        // content; without a context nothing is opened.
        if (position == attachments.size() && InfographicGalleryFragment.isValidId(related) && fragment.getContext() != null) {
            // Set before leaving so the fragment can move the carousel back to its first page on
            // return.
            fragment.resetPagerOnResume = true;
            ContentActivity.openUrl(ContentCtrl.getContentUrl(fragment.currentNews.getBaseUrl(), related), 0, fragment.getContext());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only IDLE enables the tabs; DRAGGING and SETTLING both disable them.
        fragment.setTabEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }
}
