/*
 * Binds the article's ContentDetails to the head row through one HeadViewController, built over
 * the row's layout. HeadItem carries only those details and is parcelled through
 * ContentDetailsItem, with its own CREATOR so that a restored item keeps its type.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.head.HeadViewController;

/**
 * First row of an article: the media head (image, video or gallery pager) with the category and
 * tag labels.
 */
public class HeadHolder extends ItemHolder {

    /**
     * View type taken once from the shared counter when the class loads.
     */
    public static int HEAD_TYPE = ItemHolder.newType();

    public final HeadViewController headController;

    public HeadHolder(ViewGroup parent) {
        super(parent, AppResources.layout.view_head_content);
        // One controller per holder; every bind releases it and loads it again instead of making a
        // new one.
        headController = new HeadViewController(itemView);
    }

    public void bind(HeadItem item) {
        // The players of a previous article are released before the head is loaded again.
        headController.release();
        headController.load(item.details);
    }

    public static class HeadItem extends ContentDetailsItem {

        public static final Creator<HeadItem> CREATOR = new Creator<HeadItem>() {
            @Override
            public HeadItem createFromParcel(Parcel in) {
                return new HeadItem(in);
            }

            @Override
            public HeadItem[] newArray(int size) {
                return new HeadItem[size];
            }
        };

        public HeadItem(ContentDetails details) {
            super(details);
        }

        public HeadItem(Parcel in) {
            super(in);
        }
    }
}
