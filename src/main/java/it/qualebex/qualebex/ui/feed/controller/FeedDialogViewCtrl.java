/*
 * Drives the bottom feed sheet for three hosts: the main, public profile and content activities.
 * The constructor takes the like, comment and feed controllers and the sheet from whichever of
 * these activities it gets, then registers itself as the sheet's listener and its slide callback.
 * A top-menu tap stores contentId and fills the sheet with rows. A later row tap reaches
 * onItemSelect, which acts on that stored contentId by following, blocking, reporting, deleting,
 * liking or launching an editor. On the main and content activities, like and comment broadcasts
 * from content pages reach onLike and onComment, which pass them on to the visible feed fragment.
 */
package it.qualebex.qualebex.ui.feed.controller;

import callbacks.AddLikeResponseListener;
import app.feed.ui.FeedBottomSheetCallback;
import app.feed.ui.FeedItemDeleteResponse;
import app.feed.ui.FeedReportChoiceListener;
import callbacks.FetchIdsCallback;
import callbacks.ReactionResponseListener;
import callbacks.UserListCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.clicks2.PlayerTouchListener;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.controllers.LikeCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dialog.BottomFeedSheetDialog;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NewContentActivity;
import it.qualebex.qualebex.ui.activities.NewDiscussionActivity;
import it.qualebex.qualebex.ui.activities.NewEventUploadActivity;
import it.qualebex.qualebex.ui.activities.NewProductActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.listener.BottomFeedSheetListener;

import java.util.ArrayList;

import app.callbacks2.CommentsScrollTask;

/**
 * This class is the common controller for all the activities that handled the bottom feed (
 * {@link it.qualebex.qualebex.dialog.BottomFeedSheetDialog}).
 */

public class FeedDialogViewCtrl implements BottomFeedSheetListener, FeedAdapter.OnFeedClickListener,
        LikeBroadcastReceiver.OnFeedContentEvent {

    /**
     * Only blockStatus uses this type here, and nothing in this class changes it from NOT_BLOCKED.
     */
    public enum Block {
        BLOCKED, NOT_BLOCKED
    }

    /**
     * In FOLLOW_USER, UNFOLLOW leads to onFollowSubscription and FOLLOW leads to
     * onRemoveSubscription. NOT_FOLLOWABLE leads to no request at all.
     */
    public enum Follow {
        NOT_FOLLOWABLE, FOLLOW, UNFOLLOW
    }

    //region Global Variables
    public final Activity activity;
    /**
     * Because the default is NOT_FOLLOWABLE, FOLLOW_USER sends nothing until the status is set. On
     * a public profile the status is read from the activity at tap time.
     */
    public Follow followStatus = Follow.NOT_FOLLOWABLE;
    public Block blockStatus = Block.NOT_BLOCKED;

    /**
     * The constructor points this at the controller itself.
     */
    public FeedAdapter.OnFeedClickListener onFeedClickListener;
    /**
     * These flags record a choice that takes a second step: once the sheet has closed,
     * FeedBottomSheetCallback reopens it asking to confirm a block (replyOnReturn), with the
     * unblock row (shareOnReturn) or asking to confirm a delete (reportOnReturn).
     */
    public boolean replyOnReturn, shareOnReturn, reportOnReturn, liked;
    /**
     * The sheet is owned by the hosting activity and is only fetched here, never created.
     */
    public BottomFeedSheetDialog feedSheetDialog;
    /**
     * Holds the rows last handed to the sheet. It is replaced on each top-menu click that builds a
     * list locally.
     */
    public ArrayList<Feed> feedItems;
    public LikeCtrl likeCtrl;
    public CommentsCtrl commentsCtrl;
    public FeedCtrl feedCtrl;
    /**
     * Set by each onTopMenuClick and read by most onItemSelect branches. A top-menu click must
     * come before those rows are tapped, or these branches dereference null. The block, unblock
     * and delete branches may replace it first.
     */
    public ContentId contentId;
    /**
     * Read by FOLLOW_USER. On a public profile they are refreshed from the activity. Elsewhere
     * they keep any earlier value, and a null or empty userName sends no follow request.
     */
    public String userName, objectId;

    /**
     * Both report dialogs list these reasons in this order, through an ArrayAdapter. That adapter
     * is also handed to FeedReportChoiceListener, so the position of each reason is what that
     * listener receives.
     */
    public final String[] reportReasons = {
            "Contenuto inappropriato",        // 0
            "Contenuto che incita al razzismo",                   // 1
            "Contenuto che incita alla violenza",                 // 2
            "Contenuto sessualmente esplicito",                   // 3
            "Materiale protetto da copyright",                    // 4
            "Spam o scam/truffa",                                 // 5
            "Contenuto non attinente",                            // 6
            "Altro motivo",    // 7
    };
    //endregion

    public FeedDialogViewCtrl(final Activity activity) {
        this.onFeedClickListener = this;

        // The activity must be one of the three handled types: otherwise feedSheetDialog stays
        // null and the callback registration below throws.
        if (activity instanceof MainActivity) {
            this.likeCtrl = new LikeCtrl((MainActivity) activity);
            this.commentsCtrl = new CommentsCtrl((MainActivity) activity);
            this.feedCtrl = new FeedCtrl((MainActivity) activity);
            this.feedSheetDialog = ((MainActivity) activity).getFeedSheetDialog();

            // Both MainActivity and ContentActivity listen on the ContentActivity name, so like
            // and comment changes made on a content page reach this controller through onLike and
            // onComment. The receiver is unregistered when the activity is destroyed.
            final LikeBroadcastReceiver likeBroadCastReceiver = new LikeBroadcastReceiver(activity,
                    null, this, null, null);
            LocalBroadcastManager.getInstance(activity).registerReceiver(likeBroadCastReceiver,
                    new IntentFilter(ContentActivity.class.getSimpleName()));
            unregisterOnDestroy(activity, likeBroadCastReceiver);
        }

        // The public profile host registers no broadcast receiver, so onLike and onComment are not
        // driven here.
        if (activity instanceof PublicProfileActivity) {
            this.likeCtrl = new LikeCtrl((PublicProfileActivity) activity);
            this.commentsCtrl = new CommentsCtrl((PublicProfileActivity) activity);
            this.feedCtrl = new FeedCtrl((PublicProfileActivity) activity);
            this.feedSheetDialog = ((PublicProfileActivity) activity).getFeedSheetDialog();
        }

        if (activity instanceof ContentActivity) {
            this.likeCtrl = new LikeCtrl((ContentActivity) activity);
            this.commentsCtrl = new CommentsCtrl((ContentActivity) activity);
            this.feedCtrl = new FeedCtrl((ContentActivity) activity);
            this.feedSheetDialog = ((ContentActivity) activity).getFeedSheetDialog();

            // Uses the same filter name as the main activity branch, so the content page also
            // hears its own like and comment broadcasts.
            final LikeBroadcastReceiver likeBroadCastReceiver = new LikeBroadcastReceiver(activity,
                    null, this, null, null);
            LocalBroadcastManager.getInstance(activity).registerReceiver(likeBroadCastReceiver,
                    new IntentFilter(ContentActivity.class.getSimpleName()));
            unregisterOnDestroy(activity, likeBroadCastReceiver);
        }

        // Assigned after the branches because the field is final and the branches only read the
        // parameter.
        this.activity = activity;

        // FeedBottomSheetCallback gets this controller so it can read the confirmation flags when
        // the sheet changes state.
        feedSheetDialog.getBottomSheetBehavior().addBottomSheetCallback(
                new FeedBottomSheetCallback(this));
        // Row taps in the sheet come back to onItemSelect and onItemClose.
        feedSheetDialog.setOnBottomFeedListener(this);
    }

    /**
     * Maps a feed model type to the second argument of trackEvent. For example, DISCUSSION gives
     * 17, and any type without its own case falls to 21.
     */
    public static int typeToAnalyticsId(final FeedModel.FeedModelType type) {
        switch (type) {
            case CONTENT: return 18;
            case DISCUSSION: return 17;
            case EVENT: return 19;
            case PRODUCT: return 20;
            default: return 21;
        }
    }

    /**
     * Casts the activity to LifecycleOwner, so a host that is not one throws ClassCastException.
     * The receiver stays registered until ON_DESTROY, and the activity reference is held by the
     * observer until then.
     */
    private static void unregisterOnDestroy(final Activity activity,
                                            final LikeBroadcastReceiver receiver) {
        ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY)
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            }
        });
    }

    /**
     * Requests the "user" list for the stored contentId, so contentId must be set first. The sheet
     * is neither filled nor opened here: the flag and the result both go to UserListCallback.
     */
    public final void loadUserList(final boolean checkForPersonalType) {
        feedCtrl.getListForObject("", "user", contentId.getId(),
                new UserListCallback(this, checkForPersonalType));
    }

    /**
     * On a public profile, the activity decides. Otherwise the session user's id is compared with
     * contentId.getId(), which needs contentId to be set, and the result is false when there is no
     * session or no user.
     */
    public final boolean isOwnContent() {
        if(activity instanceof PublicProfileActivity) {
            return ((PublicProfileActivity) activity).isPersonalProfile();
        }else {
            if(likeCtrl.getSession() != null && likeCtrl.getSession().getUser() != null) {
                return likeCtrl.getSession().getUser().getId().equals(contentId.getId());
            }
            return false;
        }
    }

    @Override
    public void onItemSelect(final Feed.ActionType type) {
        switch (type) {
            case NEW_CONTENT_FEED:
                // Each creation entry is launched only while the main activity shows a
                // FeedFragment, since it uses that fragment's launcher. The analytics event below
                // is tracked even when nothing is launched.
                if(activity instanceof MainActivity && ((MainActivity) activity).getCurrentFragment()
                        instanceof  FeedFragment) {
                    ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).startActivityForResult
                            .launch(new Intent(activity, NewContentActivity.class));
                }
                ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(9,
                        27, "general_reports_start");
                break;

            case DISCUSSION_FEED:
                if(activity instanceof MainActivity && ((MainActivity) activity).getCurrentFragment()
                        instanceof  FeedFragment) {
                    ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).startActivityForResult
                            .launch(new Intent(activity, NewDiscussionActivity.class));
                }
                ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(9,
                        26, "general_discussions_start");
                break;

            case EVENTS_FEED:
                if(activity instanceof MainActivity && ((MainActivity) activity).getCurrentFragment()
                        instanceof  FeedFragment) {
                    ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).startActivityForResult
                            .launch(new Intent(activity, NewEventUploadActivity.class));
                }
                ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(9,
                        29, "general_events_start");
                break;

            case PRODUCT_FEED:
                if(activity instanceof MainActivity && ((MainActivity) activity).getCurrentFragment()
                        instanceof  FeedFragment) {
                    ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).startActivityForResult
                            .launch(new Intent(activity, NewProductActivity.class));
                }
                ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(9,
                        28, "general_ads_and_deals_start");
                break;

            // On a public profile, a user who is not signed in ends the branch with no request.
            // Otherwise the name, status and id are read fresh from the activity.
            case FOLLOW_USER:
                if (activity instanceof PublicProfileActivity) {
                    if(!((PublicProfileActivity) activity).isSign()) {
                        return;
                    }
                    userName = ((PublicProfileActivity) activity).getUserName();
                    followStatus = ((PublicProfileActivity) activity).getFollowStatus();
                    objectId = ((PublicProfileActivity) activity).getObjectId();
                }

                if(userName != null && !userName.isEmpty()) {
                    if (followStatus.equals(Follow.UNFOLLOW)) {
                        feedCtrl.onFollowSubscription("",
                                FeedModel.getFeedType(FeedModel.FeedType.USER), objectId, userName,
                                new DescErrorWatcher(this));
                    } else if (followStatus.equals(Follow.FOLLOW)) {
                        feedCtrl.onRemoveSubscription("",
                                FeedModel.getFeedType(FeedModel.FeedType.USER), objectId, userName,
                                new FormErrorWatcher(this));
                    }
                }
                break;

            // On a public profile the id comes from the profile's author. On other hosts it comes
            // from the contentId of the last top-menu click.
            case BLOCK_USER:
                if (activity instanceof PublicProfileActivity) {
                    contentId = new ContentId(((PublicProfileActivity) activity).getAuthorId(),
                            ((PublicProfileActivity) activity).getUserName());
                }
                feedCtrl.addIgnoreUserList(contentId.getId(),
                        new MapErrorWatcher(this));
                break;

            case REMOVE_BLOCK_USER:
                if (activity instanceof PublicProfileActivity) {
                    contentId = new ContentId(((PublicProfileActivity) activity).getAuthorId(),
                            ((PublicProfileActivity) activity).getUserName());
                }
                feedCtrl.removeIgnoreUserList(contentId.getId(),
                        new AddMediaHolder(this));
                break;

            // On a public profile, a user who is not signed in returns without setting the flag,
            // so no confirmation follows.
            case CONFIRM_BLOCK_USER:
                if(activity instanceof PublicProfileActivity && !((PublicProfileActivity) activity).isSign()) {
                    return;
                }
                // Once the sheet has closed it reopens asking to confirm the block.
                replyOnReturn = true;
                break;

            // Builds a custom left-aligned title and a list of the report reasons. It differs from
            // CONTENT_ALERT only in the title text and the last argument (0 here, 1 there) passed
            // to FeedReportChoiceListener.
            case COMMENT_ALERT:
                if(contentId == null) return;

                final TextView alertTitle = new TextView(activity);
                alertTitle.setText(R.string.report_title);
                alertTitle.setPadding(15, 15, 15, 10);
                alertTitle.setGravity(Gravity.START);
                alertTitle.setTextSize(18);

                final AlertDialog.Builder reportDialog = new AlertDialog.Builder(activity);
                reportDialog.setCustomTitle(alertTitle);

                if (activity != null) {
                    final ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_selectable_list_item, reportReasons);
                    reportDialog.setAdapter(reasonsAdapter, new FeedReportChoiceListener(this,
                            reasonsAdapter, contentId, 0));

                }

                // A null listener still dismisses the dialog, because AlertDialog buttons dismiss
                // by default.
                reportDialog.setNegativeButton(R.string.cancel,
                        null);
                reportDialog.show();
                break;

            case CONTENT_ALERT:
                if(contentId == null) return;

                final TextView titleReport = new TextView(activity);
                titleReport.setText(R.string.content_report_title);
                titleReport.setPadding(15, 15, 15, 10);
                titleReport.setGravity(Gravity.START);
                titleReport.setTextSize(18);

                final AlertDialog.Builder reportDialogContent = new AlertDialog.Builder(activity);
                reportDialogContent.setCustomTitle(titleReport);

                if (activity != null) {
                    final ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<>(activity,
                            android.R.layout.simple_selectable_list_item, reportReasons);
                    reportDialogContent.setAdapter(reasonsAdapter, new FeedReportChoiceListener(this,
                            reasonsAdapter, contentId, 1));

                }

                reportDialogContent.setNegativeButton(R.string.cancel,
                        null);
                reportDialogContent.show();
                break;

            // The content page replaces contentId with its own content id and an empty second
            // value. On the main activity a new ContentId is built from the current domain and id,
            // in that order. On a public profile the stored contentId is used unchanged, and
            // whatever getId() then returns is what gets deleted.
            case DELETE_ITEM:
                if(activity instanceof  ContentActivity) {
                    contentId = new ContentId(((ContentActivity) activity).getContentId(), "");
                }

                if(activity instanceof  MainActivity) {
                    contentId = new ContentId(contentId.getDomain(), contentId.getId());
                }

                feedCtrl.deleteUserItem(contentId.getId(),
                        new FeedItemDeleteResponse(this));
                break;

            case CONFIRM_REMOVE_BLOCK_USER:
                // Once the sheet has closed it reopens with the unblock row.
                shareOnReturn = true;
                break;

            case CONFIRM_DELETE_ITEM:
                // Once the sheet has closed it reopens asking to confirm the delete.
                reportOnReturn = true;
                break;

            // On a public profile, a user who is not signed in gets no report task scheduled.
            case FAKE_ALERT:
                if (activity instanceof PublicProfileActivity && !((PublicProfileActivity) activity).isSign()) {
                    return;
                }
                // The 1200 ms delay gives the sheet time to close before the report is confirmed.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new CommentsScrollTask(this, 22), 1200);
                break;

            // The request chosen depends only on the liked flag at tap time: removeLike when set,
            // addLike otherwise. This branch does not change the flag.
            case MAGAZINE_FEED:
                if(liked) {
                    likeCtrl.removeLike(contentId.getId(),
                            contentId.getDomain(), new ReactionResponseListener(this));
                }else {
                    likeCtrl.addLike(contentId.getId(),
                            contentId.getDomain(), new AddLikeResponseListener(this));
                }
                break;

            // Opens the comment view for the stored content's id and domain, passing true where
            // the feed taps pass false.
            case EDIT_COMMENT:
                if (activity != null) {
                    ContentActivity.openComment(ContentCtrl.getContentUrl(
                            "https://www.local-news.example/~shared/do/api/mobile-app/",
                            contentId.getId()), 11, 0, contentId.getDomain(),
                            true, activity);
                }
                break;
        }
    }

    @Override
    public void onTopMenuClick(final FeedModel.FeedAction type, final ContentId contentId) {
        // Stored first so that isOwnContent, loadUserList and later row taps all see the tapped
        // item.
        this.contentId = contentId;

        switch (type) {
            // For someone else's item the list is loaded remotely, and the method returns before
            // the sheet is opened here.
            case SUBSCRIBE:
            case PUBLISH:
                if(isOwnContent()) {
                    feedItems = Feed.getPersonalTypeItemList(activity);
                }else {
                    loadUserList(true);
                    return;
                }
                break;

            case COMMENT:
                if(isOwnContent()) {
                    feedItems = Feed.getPersonalCommentTypeItemList(activity);
                }else {
                    feedItems = Feed.getCommentTypeItemList(activity);
                }
                break;

            case COMMENT_SUBSCRIBE:
                if(isOwnContent()) {
                    feedItems = Feed.getPersonalCommentTypeItemList(activity);
                }else {
                    loadUserList(false);
                    return;
                }
                break;

            // Any other action fetches ids through FetchIdsCallback and returns without opening
            // the sheet here.
            default:
                likeCtrl.fetchId(this.contentId, new FetchIdsCallback(this));
                return;
        }

        // Data must be set before opening so the sheet shows the new rows.
        feedSheetDialog.setData(feedItems);
        feedSheetDialog.onOpenDialog();
    }

    /**
     * Mirrors the FeedAction overload, except that its default case breaks instead of returning.
     * After fetchId starts, the sheet is opened with whatever rows it already holds.
     */
    @Override
    public void onTopMenuClick(final FeedModel.FeedType type, final ContentId contentId) {
        this.contentId = contentId;

        switch (type) {
            case USER:
                if(isOwnContent()) {
                    feedItems = Feed.getPersonalTypeItemList(activity);
                    feedSheetDialog.setData(feedItems);

                }else {
                    loadUserList(true);
                    return;
                }
                break;

            case COMMENT:
                if(isOwnContent()) {
                    feedItems = Feed.getPersonalCommentTypeItemList(activity);
                    feedSheetDialog.setData(feedItems);
                }else {
                    feedItems = Feed.getCommentTypeItemList(activity);
                    feedSheetDialog.setData(feedItems);
                }
                break;

            default:
                likeCtrl.fetchId(this.contentId, new FetchIdsCallback(this));
                break;
        }

      feedSheetDialog.onOpenDialog();
    }

    /**
     * Opens the sheet with the content-type rows, no matter which item was last tapped.
     */
    public void onAddContentMenu() {
        final ArrayList<Feed> contentItems = Feed.getContentTypeItemList(activity);
        feedSheetDialog.setData(contentItems);
        feedSheetDialog.onOpenDialog();
    }

    /**
     * The content address is built from the base URL for the first argument plus the domain. The
     * analytics label is "from_comment" only when the action is COMMENT, and "from_feed"
     * otherwise.
     */
    @Override
    public void onShowComment(final FeedModel.FeedAction action, final FeedModel.FeedModelType type,
                              final String url, final String domain, final String comment_url){
        if (activity != null) {
            ContentActivity.openComment(ContentCtrl.getContentUrl(APICtrl.
                    getBaseUrlFromDomain(url), domain), 11,
                    0, comment_url, false, activity);
            // Analytics code.
            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(6,
                    typeToAnalyticsId(type), action.equals(FeedModel.FeedAction.COMMENT) ?
                            "from_comment" : "from_feed");
        }
    }

    /**
     * Same as the FeedAction overload, except that the id argument is passed where that one passes
     * the URL.
     */
    @Override
    public void onShowComment(final FeedModel.FeedType action, final FeedModel.FeedModelType type,
                              final String id, final String domain, final String comment_url) {
        if (activity != null) {
            ContentActivity.openComment(ContentCtrl.getContentUrl(APICtrl.
                    getBaseUrlFromDomain(id), domain), 11,
                    0, comment_url, false, activity);
            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(6,
                    typeToAnalyticsId(type), action.equals(FeedModel.FeedType.COMMENT) ?
                            "from_comment" : "from_feed");
        }
    }

    /**
     * Differs from the FeedType overload only in passing false instead of true as the fourth
     * argument of openFromFeed.
     */
    @Override
    public void onShowContent(final FeedModel.FeedAction action, final FeedModel.FeedModelType type,
                              final String url, final String domain, final String comment_url){
        if (activity != null) {
            ContentActivity.openFromFeed(ContentCtrl.getContentUrl(APICtrl.getBaseUrlFromDomain(url),
                    domain), 11, 0, false, comment_url,
                    activity);
            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(6,
                    typeToAnalyticsId(type), action.equals(FeedModel.FeedAction.COMMENT) ?
                            "from_comment" : "from_feed");
        }
    }

    @Override
    public void onShowContent(final FeedModel.FeedType action, final FeedModel.FeedModelType type,
                              final String url, final String domain, final String comment_url) {
        if (activity != null) {
            ContentActivity.openFromFeed(ContentCtrl.getContentUrl(APICtrl.getBaseUrlFromDomain(url),
                    domain), 11, 0, true,
                    comment_url, activity);
            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(6,
                    typeToAnalyticsId(type), action.equals(FeedModel.FeedType.COMMENT) ?
                            "from_comment" : "from_feed");
        }
    }

    @Override
    public void onItemClose() {
        feedSheetDialog.onCloseDialog();
    }

    /**
     * A null author id is ignored. Otherwise the id travels to the profile under the
     * "comment-author-id" extra.
     */
    @Override
    public void onShowProfile(final String authorId) {
        if(authorId == null) return;
        // Open the public profile view.
        final Intent profile = new Intent(activity, PublicProfileActivity.class);
        profile.putExtra("comment-author-id", authorId);
        activity.startActivity(profile);
    }

    /**
     * The update is applied only while the main activity shows a FeedFragment. On any other host
     * or fragment it is dropped.
     */
    @Override
    public void onComment(final String url, final int mCommentCount) {
        if(activity instanceof MainActivity) {
            if(((MainActivity) activity).getCurrentFragment() instanceof  FeedFragment) {
                ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).onUpdateItemComment(url, mCommentCount);
            }
        }
    }

    /**
     * Same routing as onComment: the like state and count reach the feed only through a visible
     * FeedFragment.
     */
    @Override
    public void onLike(final String url, final boolean enable, final int mLikeCount) {
        if(activity instanceof MainActivity) {
            if(((MainActivity) activity).getCurrentFragment() instanceof  FeedFragment) {
                ((FeedFragment) ((MainActivity) activity).getCurrentFragment()).onUpdateItemLike(url, enable, mLikeCount);
            }
        }
    }

    /**
     * Hands the view to the sheet's behavior and attaches a PlayerTouchListener that reports back
     * to this controller.
     */
    public void setViewBackground(final View item) {
        feedSheetDialog.onBottomSheetBehavior(item);
        item.setOnTouchListener(new PlayerTouchListener(2, this, item));
    }
}
