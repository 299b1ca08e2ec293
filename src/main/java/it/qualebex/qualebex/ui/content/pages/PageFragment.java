/*
 * Splits an article into pages that each fill one screen, and shows one of them. The static
 * measures lay text out with a StaticLayout at the page width and text size. This lets fitText
 * find where a page's text ends and lets Page record in itemCount the room left under its slice. A
 * Page reaches its fragment as a Parcelable argument under PAGE_KEY. onCreateView reads it back
 * and fills the text, the page label and the like footer, hiding the footer when there is no
 * footerDetails or no ContentActivity host.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.network.uielements.CoreFragment;

/**
 * One screen of a paginated article. The page it shows comes in the arguments; a plain page is a
 * slice of the article text, with the "page n of m" label and, on the page that takes it, the
 * article footer with the like buttons. Subclasses show the head, a video, the relateds or an
 * embed.
 */
public class PageFragment extends CoreFragment {

    /**
     * Key of the Page in the fragment's arguments; getArguments writes it and getPageArgs reads
     * it.
     */
    public static final String PAGE_KEY = "content.page";

    /**
     * Side margin of the page text, in dp.
     */
    public static final int PAGE_MARGIN_DP = 16;

    /**
     * Height of the content toolbar above the pages, in dp.
     */
    public static final int TOOLBAR_HEIGHT_DP = 56;

    /**
     * Size of the page text before the article's own text spans apply, in sp.
     */
    public static final float PAGE_TEXT_SIZE_SP = 16;

    /**
     * One page of a paginated article. It is a Parcelable so it can travel in the arguments of the
     * fragment that shows it.
     */
    public static class Page implements Parcelable {

        public static final Creator<Page> CREATOR = new Creator<Page>() {
            @Override
            public Page createFromParcel(Parcel in) {
                return new Page(in);
            }

            @Override
            public Page[] newArray(int size) {
                return new Page[size];
            }
        };

        /**
         * The slice of the article text on this page, "" for pages without text.
         */
        public CharSequence text;

        /**
         * Room left under the text of the page, in pixels. The footer goes on the last page only
         * when this room can hold it.
         */
        public int itemCount;

        @Nullable public String footerText;
        @Nullable public ContentDetails footerDetails;

        public Page(ContentActivity activity, CharSequence text) {
            this.text = text;
            // Page height minus text height, which is negative when the slice is taller than the
            // page: 1800 px of page and 1500 px of text leave 300 px.
            this.itemCount = getPageHeight(activity) - measureText(activity, text);
        }

        /**
         * Read order must match writeToParcel: text, room, footer label, footer details.
         */
        public Page(Parcel in) {
            // CHAR_SEQUENCE_CREATOR keeps the text's parcelable spans, such as styles, which
            // reading a plain string would drop.
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            itemCount = in.readInt();
            footerText = in.readString();
            footerDetails = in.readParcelable(ContentDetails.class.getClassLoader());
        }

        /**
         * The arguments of the fragment that shows the given page.
         */
        public static Bundle getArguments(Page page) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(PAGE_KEY, page);
            return bundle;
        }

        public PageFragment getFragment() {
            PageFragment fragment = new PageFragment();
            fragment.setArguments(getArguments(this));
            return fragment;
        }

        public boolean haveText() {
            // Text that is empty or made only of blanks counts as no text.
            return TextUtils.isGraphic(text);
        }

        /**
         * Id of the block of the page layout that holds the page's media, 0 for a page of text
         * alone.
         */
        public int getTryLayoutId() {
            // Always 0 here, so for a plain Page isOnlyText is the same as haveText.
            return 0;
        }

        /**
         * True for a page that shows only a slice of text, with no media or other block.
         */
        public boolean isOnlyText() {
            return haveText() && getTryLayoutId() == 0;
        }

        public void setFooterText(String footerText) {
            this.footerText = footerText;
        }

        /**
         * Puts the article footer, with the like buttons of the article, on this page.
         */
        public void setFooterView(ContentDetails details) {
            this.footerDetails = details;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            TextUtils.writeToParcel(text, dest, flags);
            dest.writeInt(itemCount);
            dest.writeString(footerText);
            dest.writeParcelable(footerDetails, flags);
        }
    }

    // ------------------------ Measures ------------------------

    /**
     * Width of the page text, in pixels.
     */
    public static int getPageWidth(Context context) {
        // Screen width less the margin on both sides: 1080 px with 16 dp at a density of 2.625 (42
        // px) gives 996 px.
        return context.getResources().getDisplayMetrics().widthPixels - 2 * DisplayUtil.dpToPx(context, PAGE_MARGIN_DP);
    }

    /**
     * Height a page can fill with text: the screen below the toolbar and above the content footer.
     */
    public static int getPageHeight(ContentActivity activity) {
        // With a 1920 px screen, a 147 px toolbar (56 dp at 2.625) and a 200 px footer, 1573 px
        // are left for text.
        return activity.getResources().getDisplayMetrics().heightPixels
                - DisplayUtil.dpToPx(activity, TOOLBAR_HEIGHT_DP)
                - activity.getFooterHeight();
    }

    /**
     * Lays the text out over the page width as a page TextView would.
     */
    @SuppressWarnings("deprecation")
    public static StaticLayout layoutText(Context context, CharSequence text) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DisplayUtil.spToPx(PAGE_TEXT_SIZE_SP, context));
        // StaticLayout refuses a negative width, which a screen narrower than both margins would
        // produce.
        int width = Math.max(1, getPageWidth(context));
        // The Builder needs API 23; the app also runs on 21 and 22.
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    /**
     * Height of the text on a page, in pixels; 0 for no text.
     */
    public static int measureText(Context context, CharSequence text) {
        if (text == null || text.length() == 0)
            return 0;
        return layoutText(context, text).getHeight();
    }

    /**
     * End of the longest run of whole lines, from start, that fits in the given height. At least
     * one line is always taken, so the text always moves on.
     */
    public static int fitText(Context context, CharSequence text, int start, int height) {
        // A start at or past the end leaves nothing to fit, so the end is returned as it is.
        if (start >= text.length())
            return text.length();

        // Only the rest of the text is laid out, so line tops and ends are relative to start, and
        // start is added back on return.
        StaticLayout layout = layoutText(context, text.subSequence(start, text.length()));
        // A negative height is clamped to 0, which picks the first line.
        int line = layout.getLineForVertical(Math.max(0, height));
        // The line the height cuts through does not fit unless its bottom is inside the height.
        if (layout.getLineBottom(line) > height && line > 0)
            line--;

        return start + layout.getLineEnd(line);
    }

    // ------------------------ Fragment ------------------------

    @Nullable
    public Page getPageArgs() {
        // Null when the fragment has no arguments or no Page under PAGE_KEY.
        return getArguments() != null ? (Page) getArguments().getParcelable(PAGE_KEY) : null;
    }

    @LayoutRes
    public int getLayoutId() {
        // Subclasses return their own layout here; onCreateView inflates whatever this returns.
        return AppResources.layout.view_content_page_full_text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        Page page = getPageArgs();
        if (page == null)
            return view;

        // Head pages put their own title in the text view, so only pages with text fill it here.
        TextView textView = view.findViewById(AppResources.id.text_content);
        if (textView != null && page.haveText())
            textView.setText(page.text);

        TextView pageNumber = view.findViewById(AppResources.id.current_page_text);
        if (pageNumber != null && page.footerText != null)
            pageNumber.setText(page.footerText);

        View footer = view.findViewById(AppResources.id.content_footer);
        if (footer != null) {
            // Binding the likes needs the host ContentActivity's likes controller, so any other
            // host, or a page without footerDetails, gets the footer hidden.
            if (page.footerDetails != null && getActivity() instanceof ContentActivity) {
                ContentActivity activity = (ContentActivity) getActivity();
                new LikeViewCtrl(activity.getLikesViewCtrl(), view, true, activity).bind(page.footerDetails);
            } else {
                footer.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
