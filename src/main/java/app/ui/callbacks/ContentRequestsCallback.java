/*
 * onAllFinished runs once after the whole batch. It checks the content, builds the adapter from
 * every result, gives the details to the related items and the footer, binds the toolbar, swaps
 * the progress views for the pager and footer, and records analytics. The toolbar's like state
 * lives in this object's two fields and is changed locally by toggleLike before the server
 * answers; the reaction listeners get the toolbar and the loaded reaction.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.ContentAdapter;
import it.qualebex.qualebex.ui.content.ToolbarViewController;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the batch started by ContentActivity.loadContent and builds the screen: the pages of
 * the item with its feeds, ads and comments, the toolbar (share, comments count, like) and the
 * related items. Only the content itself is required; each other request may have failed and is
 * then left out. Without the content the screen cannot be shown and closes.
 */
public final class ContentRequestsCallback implements MultipleCoreRequests.MultipleCoreRequestsResponse {

    public final ContentActivity activity;
    /**
     * Each request is read only through getResult; a null result is treated as a failed or empty
     * answer.
     */
    public final MultipleCoreRequests.CtrlRequest getContent;
    public final MultipleCoreRequests.CtrlRequest getAd;
    public final MultipleCoreRequests.CtrlRequest getCityFeedData;
    public final MultipleCoreRequests.CtrlRequest getTodayFeedData;
    public final MultipleCoreRequests.CtrlRequest getCommentOptions;
    public final MultipleCoreRequests.CtrlRequest getReaction;
    /**
     * Address the screen was opened with, shared when the details carry no web page URL.
     */
    public final String contentUrl;

    /**
     * Like state shown in the toolbar, changed by each tap on the like button.
     */
    private boolean liked;
    private int likesCount;

    public ContentRequestsCallback(ContentActivity activity,
                                   MultipleCoreRequests.CtrlRequest getContent,
                                   MultipleCoreRequests.CtrlRequest getAd,
                                   MultipleCoreRequests.CtrlRequest getCityFeedData,
                                   MultipleCoreRequests.CtrlRequest getTodayFeedData,
                                   MultipleCoreRequests.CtrlRequest getCommentOptions,
                                   MultipleCoreRequests.CtrlRequest getReaction,
                                   String contentUrl) {
        this.activity = activity;
        this.getContent = getContent;
        this.getAd = getAd;
        this.getCityFeedData = getCityFeedData;
        this.getTodayFeedData = getTodayFeedData;
        this.getCommentOptions = getCommentOptions;
        this.getReaction = getReaction;
        this.contentUrl = contentUrl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAllFinished(boolean success) {
        // The activity may have been closed while the requests were running.
        if (activity.isFinishing())
            return;

        // Missing details count as no content, since the toolbar, footer and analytics all need
        // them.
        ContentBody content = (ContentBody) getContent.getResult();
        if (content == null || content.getDetails() == null) {
            // Progress is hidden and an error toast shown before finishing, so the user sees why
            // the screen closed.
            activity.showProgress(false);
            Toast.makeText(activity, AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }

        ContentDetails details = content.getDetails();
        activity.articleTitle = content.getArticleTitle();
        activity.articleUri = content.getArticleUri();

        // Only a failed ad request is replaced, by an empty list; the feed results and comment
        // options are passed on as they are and may be null.
        List<AdResponse> ads = getAd.getResult() != null
                ? (List<AdResponse>) getAd.getResult()
                : new ArrayList<>();
        CommentsOptions options = (CommentsOptions) getCommentOptions.getResult();

        // The comments click reads activity.adapter when tapped, so it is set here, before the
        // toolbar is bound.
        activity.adapter = new ContentAdapter(
                activity,
                content,
                (List) getCityFeedData.getResult(),
                (List) getTodayFeedData.getResult(),
                ads,
                activity.commentAuthorId,
                activity.editComment,
                activity.isFeedContent(content),
                activity.isFromFeed,
                options,
                activity.verticalPager);

        activity.relatedViewController.setDetails(details);

        // The footer shares the activity's likes controller; bindToolbar may then seed its
        // starting state from the reaction.
        LikeViewCtrl footer = new LikeViewCtrl(activity.getLikesViewCtrl(), activity.contentFooter, true, activity);
        footer.bind(details);
        bindToolbar(details, options, (Reaction) getReaction.getResult(), footer);

        // The progress views are swapped for the pager and footer only after every view is bound.
        activity.progressView.setVisibility(View.GONE);
        activity.progressContainer.setVisibility(View.GONE);
        activity.verticalPager.setVisibility(View.VISIBLE);
        activity.contentFooter.setVisibility(View.VISIBLE);

        // The source category comes from the launching intent and is 0 when it was not given.
        activity.analytics.trackContentOpened(activity,
                activity.getIntent().getIntExtra("category_type_source", 0),
                details);
        activity.analytics.trackContentViewed(details);
    }

    /**
     * Share sends the title followed by the page address. The comments counter opens the
     * comments, and is shown only when the item takes comments. The like button appears only
     * when the reaction state is known; the footer's like starts from that state too.
     */
    private void bindToolbar(ContentDetails details, CommentsOptions options, Reaction reaction, LikeViewCtrl footer) {
        ToolbarViewController toolbar = activity.toolbarViewController;

        // Example: a title T with no web page URL shares "T " followed by contentUrl.
        String pageUrl = details.getWebPageURl() != null ? details.getWebPageURl() : contentUrl;
        toolbar.title = details.getTitle() + " " + pageUrl;

        activity.updateCommentsCount(details.getCommentsCount());
        // Options are null when that request failed, which hides the counter too.
        toolbar.commentsLayout.setVisibility(options != null ? View.VISIBLE : View.GONE);
        toolbar.commentsLayout.setOnClickListener(v -> activity.adapter.focusCommentsAndScroll());

        // Without a reaction the fields stay false and 0, and toggleLike is never wired.
        if (reaction == null) {
            toolbar.likeButton.setVisibility(View.GONE);
            return;
        }

        liked = reaction.isReaction();
        likesCount = reaction.getReactions();
        // The static like state of LikeViewCtrl is seeded from the reaction before the footer is
        // told.
        LikeViewCtrl.setLikesCount(likesCount);
        LikeViewCtrl.setIsAdded(liked);
        footer.onLike(activity.getContentId(), !liked, likesCount);
        showLike(toolbar);
        toolbar.likeButton.setVisibility(View.VISIBLE);
        toolbar.likeButton.setOnClickListener(v -> toggleLike(toolbar, reaction));
    }

    /**
     * The new state is shown at once; the listeners restore the loaded state and tell the other
     * screens when the server answers.
     */
    private void toggleLike(ToolbarViewController toolbar, Reaction reaction) {
        // A tap by a logged-out user only starts login; the like state does not change.
        if (!activity.isLogged()) {
            activity.login();
            return;
        }

        String contentId = activity.getContentId();
        if (liked) {
            liked = false;
            // Example: liked with 5 likes becomes not liked with 4, shown before the request is
            // sent.
            likesCount--;
            showLike(toolbar);
            activity.getLikesViewCtrl().removeItemReaction(contentId,
                    new UnlikeReactionListener(toolbar, contentId, reaction));
        } else {
            liked = true;
            likesCount++;
            showLike(toolbar);
            activity.getLikesViewCtrl().addItemReaction(contentId,
                    new LikeReactionListener(toolbar, contentId, reaction));
        }
    }

    private void showLike(ToolbarViewController toolbar) {
        toolbar.likeImage.setImageResource(liked
                ? AppResources.drawable.bitmap_comment_like_filled
                : AppResources.drawable.bitmap_comment_like);
        toolbar.likeCount.setText(String.valueOf(likesCount));
        // The count is hidden at 0, so an unlike that drops it from 1 to 0 also hides the number.
        toolbar.likeCount.setVisibility(likesCount > 0 ? View.VISIBLE : View.GONE);
    }
}
