/*
 * Binds an infographic carousel from the block's first news item. It styles a category badge by
 * premium or today status, shows a cropped HTML description, and picks the toolbar title. It then
 * fills a ViewPager with the item's attachments, sized from the screen height and the image ratio.
 * onCreate takes the bottom sheet and analytics from the host activity. The show/hide callbacks
 * and the track methods then report view, start and completion events keyed by the news id, using
 * static lists shared by every instance. onResume can rewind the pager and link the description to
 * the sheet.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.ui.listeners.ResolveCallback;
import app.ui.listeners.MultiActionClickListener;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.InfographicPageTransformer;
import com.rd.PageIndicatorView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentData;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.models.usercontent.Attachment;
import it.qualebex.qualebex.dialog.BottomContentSheetDialog;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ui.clicks2.PlayerTouchListener;

public class InfographicGalleryFragment extends BlockFragment {

    public View rootView;
    public ViewPager pager;
    public BlockItemNews currentNews;
    public QualeBexTextView bodyView;
    public Guideline topGuideline;
    public BottomContentSheetDialog contentSheet;
    /**
     * Static, so every instance in the process shares it; holds ids whose total view has been
     * reported since their last hide.
     */
    public static final ArrayList<String> trackedViewIds = new ArrayList<>();
    /**
     * Ids whose start event has been sent; both completion events require the id to be here.
     */
    public static final ArrayList<String> startedIds = new ArrayList<>();
    /**
     * Ids whose block is hidden; the track methods skip an id while it is listed. ArrayList allows
     * duplicates, so an id can appear more than once.
     */
    public static final ArrayList<String> hiddenIds = new ArrayList<>();
    public QualeBexAnalytics analytics;
    public String newsId;
    /**
     * Read only in onResume, where it rewinds the pager to the first page.
     */
    public boolean resetPagerOnResume;
    public boolean showDescriptionOnResume;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_info_gallery;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bind(Block data) {

        // Cached for setupPager and the listeners, which reach views through the fragment.
        rootView = getView();

        if (rootView != null) {
            if (data != null) {
                if (data.getNewsItems() != null) {
                    if (!data.getNewsItems().isEmpty()) {

                        View pContainer = rootView.findViewById(AppResources.id.progress_container);

                        // contentSheet stays null when the host is neither MainActivity nor
                        // ChannelActivity, and then the progress container gets no sheet behaviour
                        // or touch listener.
                        if (contentSheet != null) {

                            contentSheet.onBottomSheetBehavior(pContainer);

                            pContainer.setOnTouchListener(new PlayerTouchListener(3, this, pContainer));
                        }

                        pager = rootView.findViewById(AppResources.id.block_info_gallery_pager);
                        PageIndicatorView indicator = rootView.findViewById(AppResources.id.block_info_gallery_indicators);
                        // Linked here; the page count is set only after setupPager installs the
                        // adapter.
                        indicator.setViewPager(pager);

                        topGuideline = rootView.findViewById(AppResources.id.top_guideline);

                        // Only the first news item drives this block; any further items are
                        // ignored.
                        currentNews = data.getNewsItems().get(0);

                        if (currentNews != null) {

                            // The tracking key; until bind sets it, every track path does nothing
                            // because each checks newsId != null.
                            newsId = currentNews.getId();

                            QualeBexTextView categoryText = rootView.findViewById(AppResources.id.block_info_gallery_category);

                            if (currentNews.getCategory() != null) {

                                // Premium wins over today. Premium and the default case tint the
                                // existing badge background, while today swaps in a different
                                // drawable.
                                if (currentNews.isPremium()) {
                                    Drawable mDrawable = categoryText.getBackground();
                                    DrawableCompat.setTint(mDrawable, ContextCompat.getColor(getView().getContext(), AppResources.color.dossier_ui_03));
                                } else if (currentNews.isToday()) {
                                    categoryText.setBackground(ContextCompat.getDrawable(getView().getContext(), AppResources.drawable.feature_today_radius));
                                } else {
                                    Drawable mDrawable = categoryText.getBackground();
                                    DrawableCompat.setTint(mDrawable, ContextCompat.getColor(getView().getContext(), AppResources.color.colorPrimary));
                                }

                                categoryText.setText(currentNews.getCategory());
                            }

                            bodyView = rootView.findViewById(AppResources.id.block_info_gallery_body);

                            if (currentNews.getDescription() != null && !currentNews.getDescription().isEmpty()) {
                                // Empty or missing descriptions leave the body view as the layout
                                // defines it.
                                bodyView.setCroppedText(Html.fromHtml(currentNews.getDescription()), new ResolveCallback(this, 1));
                            }

                            // Any failure in this section, such as bad content data or a failed
                            // layout-params cast in setupPager, is swallowed; the pager may then
                            // have no adapter.
                            try {

                                JSONObject jsonData = currentNews.getData();
                                ContentData contentData = new ContentData(jsonData);

                                // The resource title is the fallback; the item's title replaces it
                                // only when the content data asks for it and the title is
                                // non-empty.
                                String title = getString(AppResources.string.info_toolbar_title);

                                if (contentData.isShowTitle() && (currentNews.getTitle() != null && !currentNews.getTitle().isEmpty())) {
                                    title = currentNews.getTitle();
                                }

                                if (getActivity() != null) {
                                    CNToolbar toolbar = CNToolbar.build(getActivity(), rootView);

                                    if (toolbar != null) {
                                        toolbar.setTitle(title, CNToolbar.GRAVITY_LEFT);
                                    }

                                }

                                List<Attachment> attachments = contentData.getAttachments();
                                // optString yields an empty string when "id" is absent, which
                                // isValidId then rejects.
                                String related = contentData.getRelated().optString("id");

                                if (attachments != null) {
                                    if (!attachments.isEmpty()) {
                                        setupPager(attachments, isValidId(related), contentData.getRatio());
                                        indicator.setCount(attachments.size());

                                        QualeBexTextView margin = rootView.findViewById(AppResources.id.block_info_gallery_single_info);
                                        String multiple = String.valueOf(attachments.size());
                                        // For example, 3 attachments produce "3 immagini"; the
                                        // word is fixed and not taken from resources.
                                        String count = multiple + " " + "immagini";
                                        margin.setText(count);

                                        pager.addOnPageChangeListener(new AttachmentPageChangeListener(this, attachments, contentData, related));
                                    }
                                }

                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        // Any other activity type leaves contentSheet null, which the bind and onResume paths
        // check for.
        if (activity instanceof MainActivity) {
            contentSheet = ((MainActivity) activity).getBottomContentSheetDialog();
        } else if (activity instanceof ChannelActivity) {
            contentSheet = ((ChannelActivity) activity).getBottomContentSheetDialog();
        }

        analytics = QualeBexAnalytics.createInstance(activity);
    }

    @Override
    public void onShow() {
        super.onShow();
        // While an id is in hiddenIds, no tracking happens for it. Showing the block again
        // removes the id from that list.
        hiddenIds.remove(newsId);
        // ArrayList.remove drops only one occurrence, so after two hides in a row the id is still
        // listed and no view is tracked on this show.
        if (newsId == null || !hiddenIds.contains(newsId)) {
            shouldTrackHomeTotalView();
        }
    }

    /**
     * Reports at most once between hides: the id is recorded right after sending, and onHide
     * removes it so the next show can report again.
     */
    private void shouldTrackHomeTotalView() {
        if (analytics != null && newsId != null) {
            if (!trackedViewIds.contains(newsId)) {
                analytics.track(13, 25, "Info_Carousel_Total_View", newsId);
                trackedViewIds.add(newsId);
            }
        }
    }

    /**
     * Needs bind to have set pager and topGuideline and a non-empty list, since the first
     * attachment is read without a size check.
     */
    public final void setupPager(List<Attachment> attachments, boolean isRelated, ContentData.Ratio ratio) {

        if (pager == null) {
            return;
        }

        // Keeps up to five pages on each side alive. With clipping off, neighbouring pages stay
        // drawn in the padding area for the transformer.
        final int OFFSCREEN_PAGE_LIMIT = 5;

        pager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        pager.setClipToPadding(false);
        pager.setClipChildren(false);

        // The false argument keeps the normal child drawing order.
        pager.setPageTransformer(false, new InfographicPageTransformer(this, 5));

        final DisplayUtil displayUtil = new DisplayUtil(getResources(), getContext());

        AttachmentPagerAdapter attachmentPagerAdapter = new AttachmentPagerAdapter(attachments, isRelated);

        pager.setAdapter(attachmentPagerAdapter);
        pager.setCurrentItem(0);

        /* size the pager from the screen height and the image ratio */

        final String firstImageUri = attachments.get(0).getUri();

        // Without a first image URI the pager keeps its layout size, and the guideline is not
        // moved.
        if (firstImageUri != null && !firstImageUri.isEmpty()) {

            ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();

            // Assumes the pager sits in a ConstraintLayout; otherwise the cast throws
            // ClassCastException, which the catch in bind absorbs.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;

            // Sizes come from screen height only. For a 2000 px height, square gives 1000×1000, or
            // 800×800 when resizing is needed. Other ratios give 1000×1111 (2000/1.8 truncated),
            // or 800×869 when resizing.
            if (ratio.equals(ContentData.Ratio.SQUARE)) {

                if (displayUtil.isNeedResizeForHeight()) {
                    params.width = (int) (displayUtil.getHeight() / 2.5f);
                    params.height = (int) (displayUtil.getHeight() / 2.5f);
                } else {
                    params.width = (int) (displayUtil.getHeight() / 2f);
                    params.height = (int) (displayUtil.getHeight() / 2f);
                }

            } else {
                if (displayUtil.isNeedResizeForHeight()) {
                    params.width = (int) (displayUtil.getHeight() / 2.5f);
                    params.height = (int) (displayUtil.getHeight() / 2.3f);
                } else {
                    params.width = (int) (displayUtil.getHeight() / 2f);
                    params.height = (int) (displayUtil.getHeight() / 1.8f);
                }
            }

            // The guideline moves up to 64% on screens that need the height resize, instead of
            // 70%.
            if (displayUtil.isNeedResizeForHeight()) {
                topGuideline.setGuidelinePercent(0.64f);
            } else {
                topGuideline.setGuidelinePercent(0.7f);
            }

            // Reassigned so the modified width and height take effect in the next layout pass.
            pager.setLayoutParams(params);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (resetPagerOnResume) {
            // Jumps to the first page without the scroll animation.
            if (pager != null) pager.setCurrentItem(0, false);
        }

        if (showDescriptionOnResume) {
            // The sheet content and the body click are wired only here, not in bind, so they
            // depend on the flag being set before resume.
            if (bodyView != null && contentSheet != null) {
                if (currentNews != null && currentNews.getDescription() != null && !currentNews.getDescription().isEmpty()) {
                    contentSheet.setContent(currentNews.getDescription());
                    bodyView.setOnClickListener(new MultiActionClickListener(this, 5));
                }
            }
        }

    }

    /**
     * Marks the id as hidden and clears its view and start records. Because the id is now hidden,
     * track calls for it are skipped until the block is shown again.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (newsId != null) {
            // Each hide adds another entry, and it clears the view and start records so both can
            // be reported again after the next show.
            hiddenIds.add(newsId);
            trackedViewIds.remove(newsId);
            startedIds.remove(newsId);
        }
    }

    /**
     * Skipped while the id is hidden; otherwise the start event is sent once per show.
     */
    public void trackHomeStart() {
        if (newsId == null || !hiddenIds.contains(newsId)) {
            shouldTrackHomeStart();
        }
    }

    /**
     * Reports at most once per id until onHide clears startedIds.
     */
    private void shouldTrackHomeStart() {
        if (analytics != null && newsId != null) {
            if (!startedIds.contains(newsId)) {
                analytics.track(13, 25, "Info_Carousel_Start", newsId);
                startedIds.add(newsId);
            }
        }
    }

    public void trackHomeCompleted() {
        if (newsId == null || !hiddenIds.contains(newsId)) {
            shouldTrackHomeCompleted();
        }
    }

    /**
     * Unlike the start event, nothing is recorded here, so each call sends the event again for as
     * long as the start record exists.
     */
    private void shouldTrackHomeCompleted() {
        if (analytics != null && newsId != null) {
            if (startedIds.contains(newsId)) {
                analytics.track(13, 25, "Info_Carousel_Completed", newsId);
            }
        }
    }

    public void trackHomeCompletedFirstTime() {
        if (newsId == null || !hiddenIds.contains(newsId)) {
            shouldTrackHomeCompletedFirstTime();
        }
    }

    /**
     * Same condition as the plain completed event, and no list is updated, so repeated calls send
     * repeated events.
     */
    private void shouldTrackHomeCompletedFirstTime() {
        if (analytics != null && newsId != null) {
            if (startedIds.contains(newsId)) {
                analytics.track(13, 25, "Info_Carousel_Completed_First_Time", newsId);
            }
        }
    }

    /**
     * Rejects null, an empty string and the literal "null" in any case; org.json's optString
     * returns "null" for a JSON null value.
     */
    public static boolean isValidId(String id) {
        return id != null && !id.equalsIgnoreCase("null") && !id.isEmpty();
    }
}
