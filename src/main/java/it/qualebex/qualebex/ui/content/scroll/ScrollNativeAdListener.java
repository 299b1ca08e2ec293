/*
 * Inserts each loaded native ad into a ScrollItems list at a row computed from the list's body
 * indexes. The index rule depends on the kind given at construction, and the final position is
 * clamped to the list's current size before the AdmobItem is added.
 */
package it.qualebex.qualebex.ui.content.scroll;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded AdMob native ad into the rows of a content list. Kind 0 is the compact feed list,
 * where the ad goes right after the title row (the row the body end index points at); kind 1 is
 * the full article, where the ad goes five rows into the body, or right after the body when the
 * body is shorter.
 */
public final class ScrollNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public static final int FEED_KIND = 0;
    public static final int CONTENT_KIND = 1;

    /**
     * Rows after the body start at which the article ad is placed.
     */
    public static final int CONTENT_AD_OFFSET = 5;

    public final ScrollPresenter.ScrollItems items;
    public final int kind;

    public ScrollNativeAdListener(ScrollPresenter.ScrollItems items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        int position;

        switch (kind) {
            case FEED_KIND:
                // With the body end index at 3, the ad goes to row 4.
                position = items.getBodyEndsIndex() + 1;
                break;
            case CONTENT_KIND:
            // Any kind other than FEED_KIND is placed by the article rule.
            default:
                // With the body starting at 2 and ending at 4, min(2 + 5, 4 + 1) gives row 5,
                // right after the body. With the body ending at 20, it gives row 7.
                position = Math.min(items.getBodyStartsIndex() + CONTENT_AD_OFFSET, items.getBodyEndsIndex() + 1);
                break;
        }

        // The list may have changed since the request was sent, so the position is kept in range.
        position = Math.max(0, Math.min(position, items.size()));
        items.add(position, new AdmobHolder.AdmobItem(nativeAd));
    }
}
