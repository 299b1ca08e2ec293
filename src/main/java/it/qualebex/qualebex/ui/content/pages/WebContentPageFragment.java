/*
 * Defines a page that holds one web embed, together with the fragment that renders it.
 * WebContentPage copies the embed's html and type and keeps no text. When parcelled into fragment
 * arguments, it writes both fields after the base Page fields. The fragment reads the page back in
 * onCreateView. When the page has html, the fragment creates a WebContentController on the
 * inflated view and loads the embed with its type.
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
import it.qualebex.qualebex.core.models.content.body.WebContent;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.WebContentController;

/**
 * Page of a paginated article that shows one embed of the body (a player, a post of a social
 * network, a chart) in a WebView.
 */
public class WebContentPageFragment extends PageFragment {

    public static class WebContentPage extends Page implements Parcelable {

        /**
         * Lets the fragment arguments be read back as a WebContentPage carrying html and type.
         */
        public static final Creator<WebContentPage> CREATOR = new Creator<WebContentPage>() {
            @Override
            public WebContentPage createFromParcel(Parcel in) {
                return new WebContentPage(in);
            }

            @Override
            public WebContentPage[] newArray(int size) {
                return new WebContentPage[size];
            }
        };

        public final String html;
        /**
         * Passed to WebContentController.load together with html.
         */
        public final int type;

        public WebContentPage(ContentActivity activity, WebContent webContent) {
            // The embed fills the page, so the page carries no text.
            super(activity, "");
            this.html = webContent.html;
            this.type = webContent.type;
        }

        /**
         * Read order must match writeToParcel: the Page fields, then html and type.
         */
        public WebContentPage(Parcel in) {
            super(in);
            html = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(html);
            // The order html, then type, matches the Parcel constructor.
            dest.writeInt(type);
        }

        @Override
        public PageFragment getFragment() {
            WebContentPageFragment fragment = new WebContentPageFragment();
            // The page rides in the arguments so onCreateView can read it back through
            // getPageArgs.
            fragment.setArguments(getArguments(this));
            return fragment;
        }

        @Override
        public boolean haveText() {
            // Reports no text, consistent with the empty text given to super.
            return false;
        }

        @Override
        public int getTryLayoutId() {
            return AppResources.id.content_page_web;
        }
    }

    /**
     * Created only in onCreateView when the page has html, so it stays null otherwise.
     */
    public WebContentController webController;

    @Override
    public int getLayoutId() {
        return AppResources.layout.view_content_page_web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast holds because WebContentPage.getFragment is what builds this fragment with that
        // page as its arguments.
        WebContentPage page = (WebContentPage) getPageArgs();
        // A page without html gets no controller, so its view stays empty.
        if (view != null && page != null && page.html != null) {
            webController = new WebContentController(view);
            webController.load(page.html, page.type);
        }
        return view;
    }
}
