/*
 * Row holder for an expandable details box in the article body. bind sets the line limit from the
 * item's open flag and passes the text, along with the list's LinkRedirectCtrl, to
 * QualeBexDetailTextView. The item keeps the text with its spans and the open flag, and parcels
 * both.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.views.QualeBexDetailTextView;

/**
 * Expandable "details" box of the article body: the summary line opens and closes the full text
 * on tap. Links in the text open through the list's LinkRedirectCtrl.
 */
public class DetailContentHolder extends ItemHolder {

    public static int DETAIL_TEXT_TYPE = ItemHolder.newType();

    /**
     * Found once per holder and reused on every rebind.
     */
    public final QualeBexDetailTextView detailView;

    public DetailContentHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_detail);
        detailView = itemView.findViewById(AppResources.id.detail_content);
    }

    public void bind(DetailContentItem item, LinkRedirectCtrl linkRedirectCtrl) {
        // The box starts closed (one line); a box marked open starts with the whole text.
        detailView.setMaxLines(item.open ? Integer.MAX_VALUE : 1);
        detailView.setText(item.text, linkRedirectCtrl);
    }

    public static class DetailContentItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<DetailContentItem> CREATOR = new Creator<DetailContentItem>() {
            @Override
            public DetailContentItem createFromParcel(Parcel in) {
                return new DetailContentItem(in);
            }

            @Override
            public DetailContentItem[] newArray(int size) {
                return new DetailContentItem[size];
            }
        };

        public final CharSequence text;
        /**
         * Fixed for the item; bind reads it only to choose the starting line limit, so later taps
         * are not stored here.
         */
        public final boolean open;

        public DetailContentItem(CharSequence text, boolean open) {
            this.text = text;
            this.open = open;
        }

        /**
         * Read order must match writeToParcel: text, then the open flag.
         */
        public DetailContentItem(Parcel in) {
            // CHAR_SEQUENCE_CREATOR reads back the styled text, spans included, that
            // TextUtils.writeToParcel wrote.
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            open = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written with TextUtils so that parcelable spans such as links survive, not just the
            // plain string.
            TextUtils.writeToParcel(text, dest, flags);
            dest.writeByte((byte) (open ? 1 : 0));
        }
    }
}
