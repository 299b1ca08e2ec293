package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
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
public class TagsHolder extends ItemHolder {

    public static int TAGS_TYPE = ItemHolder.newType();

    public final TagsViewController tagsController;
    public final FeedCtrl feedCtrl;

    public TagsHolder(TagsViewController tagsController, FeedCtrl feedCtrl, ViewGroup parent) {
        super(parent, AppResources.layout.item_content_tags);
        this.tagsController = tagsController;
        this.feedCtrl = feedCtrl;
    }

    public void bind(TagsItem item) {
        tagsController.bindToLayout(itemView, feedCtrl, item.feeds);
    }

    /**
     * The related feeds shown in the row.
     */
    public static class TagsItem extends ScrollPresenter.ScrollItem implements Parcelable {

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

        public final List<FeedModel> feeds;

        public TagsItem(List<FeedModel> feeds) {
            this.feeds = feeds;
        }

        public TagsItem(Parcel in) {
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
