/*
 * Places the related articles row at the end of an article's list. The holder keeps no data of its
 * own: each bind moves the shared RelatedViewController onto this row's view. RelatedsItem only
 * marks the row's place, writing nothing to a Parcel and reading nothing back.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.content.relateds.RelatedViewController;

/**
 * Last row of an article: the related articles. The list comes from the activity's
 * RelatedViewController, which loads it once and fills whichever row it is bound to.
 */
public class RelatedsHolder extends ItemHolder {

    /**
     * View type taken once from the shared counter when the class loads.
     */
    public static int RELATEDS_TYPE = ItemHolder.newType();

    public RelatedsHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_relateds);
    }

    public void bind(RelatedViewController relatedCtrl) {
        // The controller leaves the row it filled before, so only this row shows the list.
        relatedCtrl.unbindToLayout();
        // The controller gets the whole row view, inflated from item_content_relateds.
        relatedCtrl.bindToLayout(itemView);
    }

    /**
     * Marks the place of the relateds row; it carries no data.
     */
    public static class RelatedsItem extends ScrollPresenter.ScrollItem implements Parcelable {

        /**
         * Kept although the item carries no data, so that a parcelled list still rebuilds a
         * RelatedsItem in its place.
         */
        public static final Creator<RelatedsItem> CREATOR = new Creator<RelatedsItem>() {
            @Override
            public RelatedsItem createFromParcel(Parcel in) {
                return new RelatedsItem(in);
            }

            @Override
            public RelatedsItem[] newArray(int size) {
                return new RelatedsItem[size];
            }
        };

        public RelatedsItem() {
            super();
        }

        /**
         * Reads nothing, to match writeToParcel, which writes nothing.
         */
        public RelatedsItem(Parcel in) {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nothing to write: the row takes its data from the activity.
        }
    }
}
