/*
 * Gives TagsRowHolder the post's own tag layout and leaves the binding to it, with the shared
 * TagsViewController and FeedCtrl passed through. FeedTagsItem hands its list of FeedModel feeds
 * to TagsRowItem. Its creator rebuilds a FeedTagsItem from a Parcel through the base Parcel
 * constructor.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.TagsRowHolder;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;

import java.util.List;

/**
 * Row of a community post listing the feeds it belongs to, each with its follow button. The list
 * is drawn by the activity's TagsViewController, which this row binds to its own view.
 */
public class FeedTagsHolder extends TagsRowHolder {

    public static int FEED_TAGS_TYPE = ItemHolder.newType();

    public FeedTagsHolder(TagsViewController tagsController, FeedCtrl feedCtrl, ViewGroup parent) {
        // Only the layout differs from the base row; both controllers are passed through
        // unchanged.
        super(tagsController, feedCtrl, parent, AppResources.layout.item_feed_content_tag);
    }

    /**
     * The feeds shown in the row.
     */
    public static class FeedTagsItem extends TagsRowItem {

        /**
         * Returns FeedTagsItem rather than the base type, so a restored item is still this row's
         * kind of item.
         */
        public static final Creator<FeedTagsItem> CREATOR = new Creator<FeedTagsItem>() {
            @Override
            public FeedTagsItem createFromParcel(Parcel source) {
                return new FeedTagsItem(source);
            }

            @Override
            public FeedTagsItem[] newArray(int size) {
                return new FeedTagsItem[size];
            }
        };

        public FeedTagsItem(List<FeedModel> feeds) {
            super(feeds);
        }

        public FeedTagsItem(Parcel in) {
            super(in);
        }
    }
}
