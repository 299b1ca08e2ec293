/*
 * Shows the first page of a paged content view. HeadPage carries the content details through a
 * Parcel into the fragment's arguments, and onCreate reads them back. onCreateView then builds a
 * 56 dp header, the author block and a cropped title from those details. The view starts fully
 * transparent and is passed, together with this fragment, to a MultiCallbackListener when the
 * title text is set.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.activities.MultiCallbackListener;
import it.qualebex.qualebex.ui.content.AuthorViewController;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.TextPresenter;
import it.qualebex.qualebex.ui.content.head.HeadViewController;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class HeadPageFragment extends PageFragment
{
    /**
     * A page with empty text whose payload is the ContentDetails. The Parcel constructor must read
     * fields in the same order that writeToParcel writes them: superclass data first, details
     * second.
     */
    public static class HeadPage extends Page implements Parcelable
    {
        public static final Creator<HeadPage> CREATOR = new HeadPageCreator();
        public final ContentDetails details;

        public HeadPage(Parcel in)
        {
            super(in);
            details = in.readParcelable(ContentDetails.class.getClassLoader());
        }

        public HeadPage(ContentActivity contentActivity, ContentDetails details)
        {
            super(contentActivity, "");
            this.details = details;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(details, flags);
        }

        /**
         * The fragment receives this page through its arguments and recovers it in onCreate via
         * getPageArgs.
         */
        @Override
        public PageFragment getFragment()
        {
            HeadPageFragment fragment = new HeadPageFragment();
            fragment.setArguments(getArguments(this));
            return fragment;
        }

        @Override
        public boolean haveText()
        {
            return false;
        }
    }


    public HeadPage page;
    public HeadViewController headController;
    public QualeBexTextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The superclass inflates the layout; when it returns null, none of the setup below runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
        {
            view.setAlpha(0);
            View head = view.findViewById(AppResources.id.head_content);
            headController = new HeadViewController(head);
            // 56 is taken as dp, since setHeight converts positive values with dpToPx.
            headController.setHeight(56);

            textView = view.findViewById(AppResources.id.text_content);

            // page is already set here because a fragment's onCreate runs before its onCreateView.
            new AuthorViewController(view).bind(page.details);

            TextPresenter textPresenter = new TextPresenter(this);
            CharSequence cropText = textPresenter.buildTitle(page.details);
            textView.setCroppedText(cropText, new MultiCallbackListener(1, this, view));
        }
        return view;
    }

    @Override
    @LayoutRes
    public int getLayoutId()
    {
        return AppResources.layout.view_content_page_head;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The stored arguments must be a HeadPage, as getFragment puts there; any other page type
        // would fail this cast.
        page = (HeadPage) getPageArgs();
    }
}
