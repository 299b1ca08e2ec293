/*
 * A scrolling-list row holding the premium paywall and sign-in block. It delegates all view work
 * to a ContentBillingViewController, created once per holder with the hosting activity.
 * ContentSubItem carries the paywall, the signed flag and the source fields, and can be written to
 * and restored from a Parcel.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PayWall;
import it.qualebex.qualebex.ui.content.premium.ContentBillingViewController;

public class ContentBillingHolder extends ItemHolder {

    public static int CONTENT_SUB_TYPE = ItemHolder.newType();

    public final ContentBillingViewController viewController;

    public ContentBillingHolder(ViewGroup parent, Activity activity) {
        super(parent, AppResources.layout.item_content_sub_billing_sign);

        viewController = new ContentBillingViewController(activity);
    }

    public void bind(ContentSubItem item) {
        // Each bind clears the previous binding first; the origin for this row is always "URL".
        viewController.unbindToLayout();
        viewController.bindToLayout(itemView, item.payWall, item.signed, item.sourceId,  item.sourceName, "URL");
    }

    /**
     * Lets the list refresh the sign-in area after a login change without a full rebind.
     */
    public void onSign() {
        viewController.onSign();
    }

    public static class ContentSubItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<ContentSubItem> CREATOR = new ContentSubItemCreator();

        public final boolean signed;

        public final String sourceId;
        public final String sourceName;
        public final PayWall payWall;

        public ContentSubItem(PayWall payWall, boolean signed, String sourceId, String sourceName) {
            this.payWall = payWall;
            this.signed = signed;
            this.sourceId = sourceId;
            this.sourceName = sourceName;
        }

        /**
         * Fields are read back in the same order writeToParcel writes them, with the boolean
         * stored as one byte: 1 for true, 0 for false.
         */
        public ContentSubItem(Parcel parcel) {
            this.payWall = parcel.readParcelable(PayWall.class.getClassLoader());
            this.signed = parcel.readByte() != 0;
            this.sourceId = parcel.readString();
            this.sourceName = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeParcelable(payWall, flag);
            parcel.writeByte((byte) (this.signed ? 1 : 0));
            parcel.writeString(this.sourceId);
            parcel.writeString(this.sourceName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
