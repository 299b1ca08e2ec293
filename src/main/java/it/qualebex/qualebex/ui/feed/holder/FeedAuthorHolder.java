/*
 * Binds a content page row to a FeedAuthorViewController, created once per holder with its own
 * UserCtrl and FeedDialogViewCtrl for the same activity; binding only passes the row's
 * ContentDetails on. AuthorItem wraps those details and can be written to and rebuilt from a
 * Parcel through its CREATOR.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.ContentDetailsItem;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.feed.controller.FeedAuthorViewController;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;

/**
 * Header row of a community post: the author's picture, name and zone, and the top menu of the
 * post, drawn by a FeedAuthorViewController once the author's profile has loaded.
 */
public class FeedAuthorHolder extends ItemHolder {

    /**
     * The view type is taken once, when the class loads, from ItemHolder.newType.
     */
    public static int AUTHOR_TYPE = ItemHolder.newType();

    public final FeedAuthorViewController authorController;

    public FeedAuthorHolder(ViewGroup parent, ContentActivity activity) {
        super(parent, AppResources.layout.item_feed_content_user);
        // The controllers are built here rather than in bind, so a recycled holder reuses them for
        // each post it shows.
        authorController = new FeedAuthorViewController(itemView, new UserCtrl(activity), new FeedDialogViewCtrl(activity));
    }

    public void bind(AuthorItem item) {
        authorController.bind(item.details);
    }

    /**
     * The post whose author is shown.
     */
    public static class AuthorItem extends ContentDetailsItem {

        /**
         * Android rebuilds Parcelable objects through a static CREATOR field; this one hands the
         * Parcel to the item's Parcel constructor.
         */
        public static final Creator<AuthorItem> CREATOR = new Creator<AuthorItem>() {
            @Override
            public AuthorItem createFromParcel(Parcel source) {
                return new AuthorItem(source);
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
