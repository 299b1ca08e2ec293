/*
 * Fills the title row. bind applies the item's line-spacing multiplier, turns the text into plain
 * text with Jsoup, then hides the view if nothing is left. FeedTextItem carries the text and the
 * multiplier and writes them to a Parcel string first, then float, which is the order the Parcel
 * constructor reads them.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import org.jsoup.Jsoup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Title row of a community post. Markup in the title is stripped, as on the feed cards, and an
 * empty title hides the row's text.
 */
public class FeedTextHolder extends ItemHolder {

    /**
     * This field has the same name as FeedTextBodyHolder.FEED_TEXT_TYPE but is a separate field,
     * so it should always be reached through the class name.
     */
    public static int FEED_TEXT_TYPE = ItemHolder.newType();

    public final QualeBexTextView titleView;

    public FeedTextHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_content_title);
        titleView = itemView.findViewById(AppResources.id.feed_page_title);
    }

    public void bind(FeedTextItem item) {
        titleView.setLineSpacing(0, item.lineSpacing);
        // wholeText keeps the text of every node with its whitespace, so "<b>Hi</b> there" is
        // shown as "Hi there".
        titleView.setText(Jsoup.parse(item.text).wholeText());
        // The test reads the text back from the view, so a title made only of tags also hides the
        // row, and GONE hands its space to the rows below.
        titleView.setVisibility(titleView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The title text and the line spacing it is drawn with.
     */
    public static class FeedTextItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<FeedTextItem> CREATOR = new Creator<FeedTextItem>() {
            @Override
            public FeedTextItem createFromParcel(Parcel source) {
                return new FeedTextItem(source);
            }

            @Override
            public FeedTextItem[] newArray(int size) {
                return new FeedTextItem[size];
            }
        };

        public final String text;
        public final float lineSpacing;

        public FeedTextItem(String text, float lineSpacing) {
            this.text = text;
            this.lineSpacing = lineSpacing;
        }

        public FeedTextItem(Parcel in) {
            text = in.readString();
            lineSpacing = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeFloat(lineSpacing);
        }
    }
}
