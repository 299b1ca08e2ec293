/*
 * Defines the closing page of a paginated article and the fragment that shows it. RelatedsPage
 * trims the text to the room above a fixed-height related-articles area. It is parcelled into
 * fragment arguments, and getFragment hands it to a new RelatedsPageFragment. When the fragment
 * builds its view, it passes that view to the activity's related controller, which fills in the
 * related articles.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.utils.DisplayUtil;

/**
 * Last page of a paginated article: the end of the text with the related articles under it.
 */
public class RelatedsPageFragment extends PageFragment {

    /**
     * Height the related articles take on the page, in dp.
     */
    public static final int RELATEDS_HEIGHT_DP = 260;

    public static class RelatedsPage extends Page implements Parcelable {

        /**
         * Lets the page be rebuilt from the fragment's arguments as a RelatedsPage rather than a
         * plain Page.
         */
        public static final Creator<RelatedsPage> CREATOR = new Creator<RelatedsPage>() {
            @Override
            public RelatedsPage createFromParcel(Parcel in) {
                return new RelatedsPage(in);
            }

            @Override
            public RelatedsPage[] newArray(int size) {
                return new RelatedsPage[size];
            }
        };

        /**
         * Written after the Page fields in the Parcel, so the read order in the Parcel constructor
         * follows the same order.
         */
        public final ContentDetails details;

        /**
         * Keeps only the part of the text that fits above the related articles; the caller moves
         * the rest to a page of its own.
         */
        public RelatedsPage(ContentActivity activity, CharSequence text, ContentDetails details) {
            // Keeps text from index 0 up to the end that fitText finds for the room above the
            // related articles.
            super(activity, text.subSequence(0, fitText(activity, text, 0, textRoom(activity))));
            this.details = details;
            this.itemCount = textRoom(activity) - measureText(activity, this.text);
        }

        /**
         * Read order must match writeToParcel: the Page fields, then the details.
         */
        public RelatedsPage(Parcel in) {
            super(in);
            details = in.readParcelable(ContentDetails.class.getClassLoader());
        }

        /**
         * Room left for text on the page once the related articles are placed.
         */
        public static int textRoom(ContentActivity activity) {
            // For example, a 1200 px page with 260 dp converted to 520 px leaves 680 px for text.
            return getPageHeight(activity) - DisplayUtil.dpToPx(activity, RELATEDS_HEIGHT_DP);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written last, matching the Parcel constructor, which reads the details after
            // super(in).
            dest.writeParcelable(details, flags);
        }

        @Override
        public PageFragment getFragment() {
            RelatedsPageFragment fragment = new RelatedsPageFragment();
            // The page travels to the new fragment inside its arguments.
            fragment.setArguments(getArguments(this));
            return fragment;
        }

        @Override
        public int getTryLayoutId() {
            return AppResources.id.content_page_relateds;
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.view_content_page_relateds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The activity's controller loads the related articles once and fills this page with them.
        if (view != null && getActivity() instanceof ContentActivity) {
            ContentActivity activity = (ContentActivity) getActivity();
            // Unbinding before binding leaves the controller tied only to this newest view when
            // the fragment builds its view again.
            activity.getRelatedCtrl().unbindToLayout();
            activity.getRelatedCtrl().bindToLayout(view);
        }
        return view;
    }
}
