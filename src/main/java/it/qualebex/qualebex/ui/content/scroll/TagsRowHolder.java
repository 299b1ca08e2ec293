/*
 * Base of the rows that list feeds. The holder keeps a shared TagsViewController and FeedCtrl, and
 * on bind lets the controller fill the row's own view with the item's feeds. The item carries the
 * feeds and writes them to a Parcel as a typed list of FeedModel.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;

import java.util.List;

/**
 * Row listing feeds, each with its follow button. The list is drawn by the activity's
 * TagsViewController, which this row binds to its own view.
 */
public abstract class TagsRowHolder extends ItemHolder {

    public final TagsViewController tagsController;
    public final FeedCtrl feedCtrl;

    public TagsRowHolder(TagsViewController tagsController, FeedCtrl feedCtrl, ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        this.tagsController = tagsController;
        this.feedCtrl = feedCtrl;
    }

    public void bind(TagsRowItem item) {
        // The controller is shared by rows, and each bind points it at this row's itemView and the
        // item's feeds.
        tagsController.bindToLayout(itemView, feedCtrl, item.feeds);
    }

    /**
     * The feeds shown in the row.
     */
    public abstract static class TagsRowItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final List<FeedModel> feeds;

        public TagsRowItem(List<FeedModel> feeds) {
            // The caller's list object is kept as it is, so later changes to it show in this item.
            this.feeds = feeds;
        }

        public TagsRowItem(Parcel in) {
            // Reads the typed list written by writeToParcel, rebuilding each FeedModel through its
            // CREATOR.
            feeds = in.createTypedArrayList(FeedModel.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as a typed list so the Parcel constructor can rebuild it with
            // FeedModel.CREATOR.
            dest.writeTypedList(feeds);
        }
    }
}
