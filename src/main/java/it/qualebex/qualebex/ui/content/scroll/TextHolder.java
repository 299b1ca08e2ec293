/*
 * Binds styled text rows of an article. TextItem holds a CharSequence with its spans and a line
 * spacing multiplier, and can grow by append. bind applies the spacing first and then sets the
 * text together with the LinkRedirectCtrl passed in by the list.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.views.LinkTextView;

/**
 * Article row of styled text: titles, subtitles, paragraphs and tag lines. Links in the text open
 * through the list's LinkRedirectCtrl.
 */
public class TextHolder extends ItemHolder {

    /**
     * View type id taken once from ItemHolder.newType for text rows.
     */
    public static int TEXT_TYPE = ItemHolder.newType();

    public final LinkTextView textView;

    public TextHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_text);
        textView = itemView.findViewById(AppResources.id.content_text);
    }

    public void bind(TextItem item, LinkRedirectCtrl linkRedirectCtrl) {
        // Set on every bind, so a recycled row never keeps a title's spacing on a paragraph.
        textView.setLineSpacing(0, item.lineSpacing);
        // The LinkRedirectCtrl comes from the caller on each bind, not from the holder, so the
        // same holder can serve lists with different link handling.
        textView.setText(item.text, linkRedirectCtrl);
    }

    /**
     * One block of styled text with the line spacing it is drawn with. Body text uses
     * DEFAULT_LINE_SPACING; titles pass a tighter value.
     */
    public static class TextItem extends ScrollPresenter.ScrollItem implements Parcelable {

        /**
         * Line spacing of body paragraphs, the one of the Body text style.
         */
        public static final float DEFAULT_LINE_SPACING = 1.5f;

        public static final Creator<TextItem> CREATOR = new Creator<TextItem>() {
            @Override
            public TextItem createFromParcel(Parcel source) {
                return new TextItem(source);
            }

            @Override
            public TextItem[] newArray(int size) {
                return new TextItem[size];
            }
        };

        /**
         * Not final, because append replaces it with a new builder.
         */
        public CharSequence text;
        public final float lineSpacing;

        public TextItem(CharSequence text) {
            // Items built without a spacing use 1.5, so a paragraph's lines are drawn one and a
            // half times their normal height apart.
            this(text, DEFAULT_LINE_SPACING);
        }

        public TextItem(CharSequence text, float lineSpacing) {
            this.text = text;
            this.lineSpacing = lineSpacing;
        }

        /**
         * Spans that cannot be parcelled, such as click spans, are dropped on the way through the
         * Parcel; styling spans are kept.
         */
        public TextItem(Parcel in) {
            // The reads follow writeToParcel: the text first, then the spacing float.
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            lineSpacing = in.readFloat();
        }

        /**
         * Adds text at the end of this block, keeping the spans of both parts.
         */
        public void append(CharSequence more) {
            // Each call wraps the current text in a new SpannableStringBuilder, so the item's text
            // ends up as that builder and a CharSequence shared with others is not altered.
            text = new SpannableStringBuilder(text).append(more);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // TextUtils writes the characters and the spans it can parcel; the spacing follows, in
            // the order the Parcel constructor reads.
            TextUtils.writeToParcel(text, dest, flags);
            dest.writeFloat(lineSpacing);
        }
    }
}
