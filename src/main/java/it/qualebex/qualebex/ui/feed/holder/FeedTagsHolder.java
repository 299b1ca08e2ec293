package it.qualebex.qualebex.ui.feed.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;

import java.util.List;

/**
 * Row of a community post listing the feeds it belongs to, each with its follow button. The list
 * is drawn by the activity's TagsViewController, which this row binds to its own view.
 */
public class FeedTagsHolder extends ItemHolder {

    public static int FEED_TAGS_TYPE = ItemHolder.newType();

    public final TagsViewController tagsController;
    public final FeedCtrl feedCtrl;

    public FeedTagsHolder(TagsViewController tagsController, FeedCtrl feedCtrl, ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_content_tag);
        this.tagsController = tagsController;
        this.feedCtrl = feedCtrl;
    }

    public void bind(FeedTagsItem item) {
        tagsController.bindToLayout(itemView, feedCtrl, item.feeds);
    }

    /**
     * The feeds shown in the row.
     */
    public static class FeedTagsItem extends ScrollPresenter.ScrollItem implements Parcelable {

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

        public final List<FeedModel> feeds;

        public FeedTagsItem(List<FeedModel> feeds) {
            this.feeds = feeds;
        }

        public FeedTagsItem(Parcel in) {
            feeds = in.createTypedArrayList(FeedModel.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(feeds);
        }
    }
}
