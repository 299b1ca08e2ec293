/*
 * Builds the footer row of an article and binds it to the article's ContentDetails. The holder
 * owns one LikeViewCtrl, made over its item view and the shared LikesViewCtrl, and every bind
 * points it at the details of the current item. FooterItem only carries those details and is
 * parcelled through ContentDetailsItem.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;

/**
 * Footer of an article: bookmark, like and "hide this topic" buttons, kept in step with the
 * like state the activity's LikesViewCtrl holds for the article.
 */
public class FooterHolder extends ItemHolder {

    /**
     * View type taken once from the shared counter when the class loads.
     */
    public static int FOOTER_TYPE = ItemHolder.newType();

    public final LikeViewCtrl likeViewCtrl;

    public FooterHolder(LikesViewCtrl likesViewCtrl, ViewGroup parent, ContentActivity activity) {
        super(parent, AppResources.layout.item_content_footer);
        // Created once per holder and reused by every bind of this row, so recycling the row never
        // creates a new controller.
        likeViewCtrl = new LikeViewCtrl(likesViewCtrl, itemView, true, activity);
    }

    public void bind(FooterItem item) {
        // bind drops the status of the article the row showed before.
        likeViewCtrl.bind(item.details);
    }

    /**
     * Its state and its parcelling all come from ContentDetailsItem; the CREATOR is still declared
     * here, so that an item read back from a Parcel comes back as a FooterItem.
     */
    public static class FooterItem extends ContentDetailsItem {

        public static final Creator<FooterItem> CREATOR = new Creator<FooterItem>() {
            @Override
            public FooterItem createFromParcel(Parcel in) {
                return new FooterItem(in);
            }

            @Override
            public FooterItem[] newArray(int size) {
                return new FooterItem[size];
            }
        };

        public FooterItem(ContentDetails details) {
            super(details);
        }

        public FooterItem(Parcel in) {
            super(in);
        }
    }
}
