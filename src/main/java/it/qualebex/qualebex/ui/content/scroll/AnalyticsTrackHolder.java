/*
 * Counts one view of an article on the click tracker through a row with no visible content. The
 * holder is built with the list's AnalyticsTrackController. bind checks the item's tracked flag,
 * sets it, and then calls trackClick with the item's base URL and content id. The flag is written
 * to the Parcel, so a restored list does not track the article again.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;

/**
 * Empty row that records the view of the article on the portal's click tracker the first time it
 * is shown.
 */
public class AnalyticsTrackHolder extends ItemHolder {

    /**
     * View type id taken from ItemHolder.newType.
     */
    public static int ANALYTICS_TYPE = ItemHolder.newType();

    public final AnalyticsTrackController analyticsCtrl;

    public AnalyticsTrackHolder(AnalyticsTrackController analyticsCtrl, ViewGroup parent) {
        super(parent, AppResources.layout.analytics_track_empty);
        this.analyticsCtrl = analyticsCtrl;
    }

    public void bind(AnalyticsTrackItem item) {
        // The item remembers the call, so scrolling the row in again does not count twice.
        if (item.tracked)
            return;

        // Set before the call, so the flag stays true even if trackClick throws.
        item.tracked = true;
        analyticsCtrl.trackClick(item.baseUrl, item.contentId);
    }

    public static class AnalyticsTrackItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<AnalyticsTrackItem> CREATOR = new Creator<AnalyticsTrackItem>() {
            @Override
            public AnalyticsTrackItem createFromParcel(Parcel in) {
                return new AnalyticsTrackItem(in);
            }

            @Override
            public AnalyticsTrackItem[] newArray(int size) {
                return new AnalyticsTrackItem[size];
            }
        };

        public final String baseUrl;
        public final String contentId;
        /**
         * Mutable so bind can mark the item; an item may also be created already tracked.
         */
        public boolean tracked;

        public AnalyticsTrackItem(String baseUrl, String contentId, boolean tracked) {
            this.baseUrl = baseUrl;
            this.contentId = contentId;
            this.tracked = tracked;
        }

        /**
         * Read order must match writeToParcel: base URL, id, then the tracked flag.
         */
        public AnalyticsTrackItem(Parcel in) {
            baseUrl = in.readString();
            contentId = in.readString();
            // Any nonzero byte reads as tracked; writeToParcel writes only 1 or 0.
            tracked = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(baseUrl);
            dest.writeString(contentId);
            dest.writeByte((byte) (tracked ? 1 : 0));
        }
    }
}
