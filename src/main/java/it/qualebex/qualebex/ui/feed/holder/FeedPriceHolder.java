/*
 * Binds a feed row that shows an item's price, a free label and a contact control. PriceItem
 * carries the price text, the free flag, the user and the object id, and can be written to a
 * Parcel and rebuilt from one. bind decides which views are visible from those values, and the
 * free flag overrides whatever price text was set before it.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.DispatchClickListener;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class FeedPriceHolder extends ItemHolder {

    public final QualeBexTextView priceView = itemView.findViewById(R.id.feed_page_price);
    public final QualeBexTextView contactView = itemView.findViewById(R.id.feed_page_contact);
    public final AppCompatImageView contactIconView = itemView.findViewById(R.id.feed_page_contact_icon);
    /**
     * View type value taken once from ItemHolder.newType() when the class is initialised.
     */
    public static int FEED_PRICE_TYPE = ItemHolder.newType();

    public static class PriceItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final String price;
        public final String freeFlag;
        public final User user;
        public final String objectId;
        public static final Parcelable.Creator<PriceItem> CREATOR = new PriceItemCreator();

        public PriceItem(final String price, final String freeFlag, final User user, final String objectId) {
            this.price = price;
            this.freeFlag = freeFlag;
            this.user = user;
            this.objectId = objectId;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: price, free flag, user,
         * object id. Changing one order without the other would shift every later field.
         */
        public PriceItem(final Parcel in) {
            price = in.readString();
            freeFlag = in.readString();
            user = in.readParcelable(User.class.getClassLoader());
            objectId = in.readString();
        }

        public String getObjectId() {
            return objectId;
        }

        public User getUser() {
            return user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Must stay in step with the Parcel constructor's read order, with the user written as
            // a nested Parcelable.
            dest.writeString(price);
            dest.writeString(freeFlag);
            dest.writeParcelable(user, flags);
            dest.writeString(objectId);
        }
    }

    public FeedPriceHolder(final ViewGroup parent) {
        super(parent, R.layout.item_feed_content_price);
    }

    public void bind(final PriceItem priceItem) {

        try {
            // A numeric price above zero is shown and zero or below hides the view. %S upper-cases
            // its argument, so "25" becomes "€25".
            int price = Integer.parseInt(priceItem.price);
            if (price > 0) {
                priceView.setText(String.format("€%S", priceItem.price));
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }

        } catch (final Exception e) {
            priceView.setText(String.format("€%S", priceItem.price));
            priceView.setVisibility(View.VISIBLE);
        }

        // Runs after the price logic, so a free flag equal to "si" in any case replaces the price
        // text and makes the view visible even when a zero price hid it.
        if (priceItem.freeFlag != null && priceItem.freeFlag.equalsIgnoreCase("si")) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(itemView.getContext().getString(R.string.free));
        }

        // Contact views appear only when the item has a user, and the text and the icon get
        // different click listeners.
        if (priceItem.user != null) {
            contactView.setVisibility(View.VISIBLE);
            contactIconView.setVisibility(View.VISIBLE);

            contactView.setOnClickListener(new DispatchClickListener(0, this, priceItem));
            contactIconView.setOnClickListener(new ClickHandler(this, 17));
        } else {
            contactView.setVisibility(View.GONE);
            contactIconView.setVisibility(View.GONE);
        }
    }
}
