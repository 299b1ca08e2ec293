/*
 * Defines the related-feeds row of an article. It reuses TagsRowHolder for binding and parcelling,
 * and adds only its own view type and layout.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;

import java.util.List;

/**
 * Article row listing the feeds related to the content, each with its follow button. The list is
 * drawn by the activity's TagsViewController, which this row binds to its own view.
 */
public class TagsHolder extends TagsRowHolder {

    /**
     * View type id taken once from ItemHolder.newType, separate from every other row type.
     */
    public static int TAGS_TYPE = ItemHolder.newType();

    public TagsHolder(TagsViewController tagsController, FeedCtrl feedCtrl, ViewGroup parent) {
        super(tagsController, feedCtrl, parent, AppResources.layout.item_content_tags);
    }

    /**
     * The related feeds shown in the row.
     */
    public static class TagsItem extends TagsRowItem {

        public static final Creator<TagsItem> CREATOR = new Creator<TagsItem>() {
            @Override
            public TagsItem createFromParcel(Parcel source) {
                return new TagsItem(source);
            }

            @Override
            public TagsItem[] newArray(int size) {
                return new TagsItem[size];
            }
        };

        /**
         * Only passes the list on; the base class keeps it without copying.
         */
        public TagsItem(List<FeedModel> feeds) {
            super(feeds);
        }

        /**
         * The feeds are read back by TagsRowItem in the format its writeToParcel uses.
         */
        public TagsItem(Parcel in) {
            super(in);
        }
    }
}
