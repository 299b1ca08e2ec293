/*
 * Row holder for the article's author strip. The view controller is built once per holder on the
 * inflated row and rebinds to each AuthorItem's details. AuthorItem adds only its own CREATOR to
 * ContentDetailsItem, which parcels the details.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.AuthorViewController;

/**
 * Author strip of an article: avatar, name, magazine icon and publication time. A tap opens the
 * author's profile or page.
 */
public class AuthorHolder extends ItemHolder {

    public static int AUTHOR_TYPE = ItemHolder.newType();

    public final AuthorViewController authorController;

    public AuthorHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_author);
        // One controller per holder, reused each time the recycled row is bound to another item.
        authorController = new AuthorViewController(itemView);
    }

    public void bind(AuthorItem item) {
        authorController.bind(item.details);
    }

    public static class AuthorItem extends ContentDetailsItem {

        /**
         * Typed CREATOR, so a parcelled list reads this item back as an AuthorItem rather than as
         * the abstract base.
         */
        public static final Creator<AuthorItem> CREATOR = new Creator<AuthorItem>() {
            @Override
            public AuthorItem createFromParcel(Parcel in) {
                return new AuthorItem(in);
            }

            @Override
            public AuthorItem[] newArray(int size) {
                return new AuthorItem[size];
            }
        };

        public AuthorItem(ContentDetails details) {
            super(details);
        }

        public AuthorItem(Parcel in) {
            super(in);
        }
    }
}
