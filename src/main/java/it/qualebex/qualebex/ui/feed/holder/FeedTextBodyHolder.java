/*
 * Puts a post's body into a single text view. FeedTextBodyItem holds only that string, writes it
 * to a Parcel as its one field and reads it back in the Parcel constructor.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Body text of a community post, as the user wrote it.
 */
public class FeedTextBodyHolder extends ItemHolder {

    public static int FEED_TEXT_TYPE = ItemHolder.newType();

    public final QualeBexTextView bodyView;

    public FeedTextBodyHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_content_page);
        bodyView = itemView.findViewById(AppResources.id.feed_content_page);
    }

    public void bind(FeedTextBodyItem item) {
        // The text is set as given, with no markup stripped, unlike the title in FeedTextHolder,
        // which goes through Jsoup.
        bodyView.setText(item.body);
    }

    /**
     * The text of the post.
     */
    public static class FeedTextBodyItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<FeedTextBodyItem> CREATOR = new Creator<FeedTextBodyItem>() {
            @Override
            public FeedTextBodyItem createFromParcel(Parcel source) {
                return new FeedTextBodyItem(source);
            }

            @Override
            public FeedTextBodyItem[] newArray(int size) {
                return new FeedTextBodyItem[size];
            }
        };

        /**
         * Holds whatever the caller passed, null included, since writeString and readString carry
         * a null through a Parcel unchanged.
         */
        public final String body;

        public FeedTextBodyItem(String body) {
            this.body = body;
        }

        public FeedTextBodyItem(Parcel in) {
            body = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(body);
        }
    }
}
