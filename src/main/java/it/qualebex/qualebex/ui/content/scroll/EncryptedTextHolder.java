/*
 * Shows the preview text of an article that could not be decrypted as one list row, with an
 * optional shadow over it. EncryptedTextItem carries the text and can be written to a Parcel, so
 * the row survives state saving. The holder puts the text into a LinkTextView, together with the
 * LinkRedirectCtrl that the caller passes in.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.views.LinkTextView;

/**
 * Preview of a premium article that could not be decrypted. The preview text is shown as a body
 * paragraph; the preview the paywall follows fades out under a shadow.
 */
public class EncryptedTextHolder extends ItemHolder {

    /**
     * Distinct view type, taken once when the class loads, by which the adapter matches items to
     * this holder.
     */
    public static int ENCRYPT_TEXT_TYPE = ItemHolder.newType();

    public final LinkTextView textView;
    public final View shadowView;

    /**
     * Inflates item_encrypted_text and looks up both views once, so bind only sets their content.
     */
    public EncryptedTextHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_encrypted_text);
        textView = itemView.findViewById(AppResources.id.content_text);
        shadowView = itemView.findViewById(AppResources.id.content_text_shadow);
    }

    /**
     * @param decryptError true only for the preview the paywall is shown under
     */
    public void bind(EncryptedTextItem item, LinkRedirectCtrl linkRedirectCtrl, boolean decryptError) {
        // The redirect controller is handed to the view together with the text it applies to.
        textView.setText(item.text, linkRedirectCtrl);
        // Set both ways, so a recycled row never keeps the shadow of another preview.
        shadowView.setVisibility(decryptError ? View.VISIBLE : View.GONE);
    }

    public static class EncryptedTextItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<EncryptedTextItem> CREATOR = new Creator<EncryptedTextItem>() {
            @Override
            public EncryptedTextItem createFromParcel(Parcel in) {
                return new EncryptedTextItem(in);
            }

            @Override
            public EncryptedTextItem[] newArray(int size) {
                return new EncryptedTextItem[size];
            }
        };

        /**
         * A CharSequence rather than a String, so the text can keep its spans; TextUtils writes
         * the parcelable spans along with the characters.
         */
        public final CharSequence text;

        public EncryptedTextItem(CharSequence text) {
            this.text = text;
        }

        /**
         * Reads the text back in the same TextUtils format that writeToParcel writes, so the two
         * must change together.
         */
        public EncryptedTextItem(Parcel in) {
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            TextUtils.writeToParcel(text, dest, flags);
        }
    }
}
