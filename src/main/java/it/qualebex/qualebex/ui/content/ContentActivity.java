/*
 * Shows a single content item. Static helpers pack the content URL, display mode and origin flags
 * into Intent extras for the activity to read at start-up. onCreate reads those extras and builds
 * the controllers. It then loads directly from the content_url extra, or first resolves the
 * Intent's data URI through LinkRedirectCtrl. loadContent fires six controller calls together and
 * hands every request handle to ContentRequestsCallback. The static reloadRequested flag, set by
 * reloadUrl, makes the next onResume reload the same URL. Request code 1234 links the sign-in
 * screen to onActivityResult, which refreshes the comment box of the adapter's commentable
 * fragment.
 */
package it.qualebex.qualebex.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.controllers.LikeCtrl;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dialog.BottomFeedSheetDialog;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.common.ImpressionsViewCtrl;
import it.qualebex.qualebex.ui.content.relateds.RelatedViewController;
import it.qualebex.qualebex.ui.content.scroll.AnalyticsTrackController;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

import app.ui.callbacks.ContentActionRunnable;
import app.ui.callbacks.ContentRequestsCallback;
import app.ui.callbacks.LinkRedirectCallback;

public class ContentActivity extends CoreActivity implements BlockFragment.ToolbarActivity, LikesViewCtrl.LikesContainer, LikeBroadcastReceiver.OnLikeChanged, BottomPlayerSheetListener
{
    /**
     * Values for the MODE_TYPE extra. Only DARK_MODE changes behaviour: onCreate then forces night
     * mode for this activity through its delegate.
     */
    public static final int LIGHT_MODE = 0;
    public static final int DARK_MODE = 1;
    /**
     * Static, so it is shared by every instance. reloadUrl sets it, and onResume clears it only
     * after actually reloading, which needs contentUrl and premiumUserCtrl to be non-null.
     */
    public static boolean reloadRequested;
    public ToolbarViewController toolbarViewController;
    public TagsViewController tagsViewController;
    public RelatedViewController relatedViewController;
    public ImpressionsViewCtrl impressionsViewCtrl;
    public CommentsCtrl commentsCtrl;
    public View contentFooter;
    public View progressView;
    public View progressContainer;
    public View playerViewContainer;
    public ViewPager2 verticalPager;
    public BottomFeedSheetDialog bottomFeedSheetDialog;
    public BottomPlayerSheetDialog bottomPlayerSheetDialog;
    public ContentCtrl contentCtrl;
    public PremiumUserCtrl premiumUserCtrl;
    public FeedCtrl feedCtrl;
    /**
     * May be null. onActivityResult and onResume check it, and its commentableFragment, before
     * use.
     */
    public ContentAdapter adapter;
    public String articleTitle;
    public String articleUri;
    public AnalyticsTrackController analyticsTrackController;
    public LikesViewCtrl likesViewCtrl;
    public LikeCtrl likeCtrl;
    public LikeBroadcastReceiver likeBroadcastReceiver;
    public QualeBexAnalytics analytics;
    /**
     * Derived from contentUrl in onCreate. It is the object id passed to the premium, feed,
     * comment, reaction and ad requests.
     */
    public String contentId;
    public String commentAuthorId;
    public boolean isFromFeed;
    public boolean isFromProfile;
    /**
     * -1 unless the activity was started through the openUrl overload that takes a position.
     */
    public int contentPosition;
    public String notificationId;
    /**
     * Stays null when the activity was opened from a link URI instead of the content_url extra. In
     * that case onResume never reloads.
     */
    public String contentUrl;
    public boolean editComment;

    /**
     * Opens the content for commenting. isCompose becomes the editComment field and authorId
     * becomes commentAuthorId. The extra keys must match the ones onCreate reads.
     */
    public static void openComment(String url, int categoryType, int mode, String authorId, boolean isCompose, Context context)
    {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("MODE_TYPE", mode);
        intent.putExtra("content_url", url);
        intent.putExtra("comment-author-id", authorId);
        intent.putExtra("edit-comment", isCompose);
        intent.putExtra("category_type_source", categoryType);
        context.startActivity(intent);
    }

    /**
     * Besides the profile and notification extras, this helper always marks the start as coming
     * from the feed.
     */
    public static void openFromFeed(String url, int categoryType, int mode, boolean isFromProfile, String notificationId, Context context)
    {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("MODE_TYPE", mode);
        intent.putExtra("content_url", url);
        intent.putExtra("category_type_source", categoryType);
        intent.putExtra("IS_FROM_PROFILE", isFromProfile);
        intent.putExtra("NOTIFICATION_ID", notificationId);
        intent.putExtra("IS_FROM_FEED", true);
        context.startActivity(intent);
    }

    public static void openUrl(String url, int categoryType, int mode, int contentPosition, Context context)
    {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("MODE_TYPE", mode);
        intent.putExtra("content_url", url);
        intent.putExtra("content_position", contentPosition);
        intent.putExtra("category_type_source", categoryType);
        context.startActivity(intent);
    }

    public static void openUrl(String contentUrl, int categoryType, int mode, Context context)
    {
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("MODE_TYPE", mode);
        intent.putExtra("content_url", contentUrl);
        intent.putExtra("category_type_source", categoryType);
        context.startActivity(intent);
    }

    public static void openUrl(String contentUrl, int categoryType, Context context)
    {
        // Convenience overload that falls back to LIGHT_MODE.
        openUrl(contentUrl, categoryType, LIGHT_MODE, context);
    }

    public static void open(ContentDetails content, int categoryType, Context context)
    {
        // The URL is rebuilt from the content's base URL and id, so only those two fields of the
        // details are needed.
        String url = ContentCtrl.getContentUrl(content.getBaseUrl(), content.getId());
        openUrl(url, categoryType, context);
    }

    /**
     * Only raises the flag. The reload itself happens on the next onResume of a ContentActivity.
     */
    public static void reloadUrl()
    {
        reloadRequested = true;
    }

    /**
     * Works out how much of text fits in the current height of the text_content view inside
     * layoutId. It returns the fitting prefix together with the leftover pixels. The view must
     * already be laid out, because its width and height are read directly.
     */
    public TextOnLayout filterTextOnLayout(@IdRes int layoutId, CharSequence text)
    {
        View itemView = findViewById(layoutId);
        TextView textView = itemView.findViewById(R.id.text_content);
        // Drops leading characters while the first two contain nothing printable and more than two
        // remain. For example, "\n\nAbc" loses one newline: the next pair, "\nA", contains a
        // printable character, so the loop stops and one leading newline is kept.
        for(; text.length() > 2 && !(TextUtils.isGraphic(text.subSequence(0, 2))); text = text.subSequence(1, text.length())) ;
        // Lays the text out with the same paint, width, line spacing and font padding as the
        // target view, so the measured line bottoms match what the view would draw.
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), textView.getWidth(), Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        int lines = layout.getLineCount();
        CharSequence charSequence = layout.getText();
        int itemViewHeight = textView.getHeight();
        int lastLineBottom = 0;

        // The first line whose bottom goes past the view height is cut together with everything
        // after it. Example: height 100 and line bottoms 40, 80, 120 give the first two lines and
        // remainingSpace 100 - 80 = 20. If every line fits, the full text is returned with the
        // height minus the last line's bottom.
        for(int i = 0; i < lines; i++)
        {
            if(itemViewHeight < layout.getLineBottom(i))
            {
                return new TextOnLayout(charSequence.subSequence(0, layout.getLineStart(i)), itemViewHeight - lastLineBottom);
            }
            lastLineBottom = layout.getLineBottom(i);
        }
        return new TextOnLayout(charSequence, itemViewHeight - lastLineBottom);
    }

    /**
     * Builds six controller calls, each named by a method-name string plus its arguments, and runs
     * them as one MultipleCoreRequests batch. The names must stay in step with those controllers'
     * method names. The city feed query uses an empty domain and the today feed uses TODAY_DOMAIN,
     * both for "item". Apart from getContent, every request takes the contentId field rather than
     * the contentUrl argument.
     */
    public final void loadContent(final PremiumUserCtrl premiumUserCtrl, final String contentUrl)
    {
        final String baseUrl = ContentCtrl.getContentBaseUrl(contentUrl);
        MultipleCoreRequests.CtrlRequest getContent = new MultipleCoreRequests.CtrlRequest<>(contentCtrl, "getContent", new Object[]{contentUrl, premiumUserCtrl});
        MultipleCoreRequests.CtrlRequest getCityFeedData = new MultipleCoreRequests.CtrlRequest<>(feedCtrl, "getListForObject", new Object[]{"", "item", contentId});
        MultipleCoreRequests.CtrlRequest getTodayFeedData = new MultipleCoreRequests.CtrlRequest<>(feedCtrl, "getListForObject", new Object[]{APICtrl.TODAY_DOMAIN, "item", contentId});
        MultipleCoreRequests.CtrlRequest getCommentOptions = new MultipleCoreRequests.CtrlRequest<>(commentsCtrl, "getOptions", new Object[]{baseUrl, contentId});
        MultipleCoreRequests.CtrlRequest getReaction = new MultipleCoreRequests.CtrlRequest<>(likeCtrl, "getReaction", new Object[]{contentId});
        MultipleCoreRequests.CtrlRequest getAd = new MultipleCoreRequests.CtrlRequest<>(new AdCtrl(this), "getItem", new Object[]{baseUrl, contentId});
        MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(new MultipleCoreRequests.CtrlRequest[]{getContent, getCityFeedData, getTodayFeedData, getCommentOptions, getReaction, getAd});
        multipleCoreRequests.start(new ContentRequestsCallback(this, getContent, getAd, getCityFeedData, getTodayFeedData, getCommentOptions, getReaction, contentUrl));
    }

    /**
     * Launches another installed app with uri set as its data and returns true. It returns false
     * for a null or empty name, for "android", for this app's own package, and for a package with
     * no launch intent.
     */
    public final boolean openAppWithUri(String appName, String uri)
    {
        if(appName != null && !appName.isEmpty())
        {
            if(!appName.equals("android") && !appName.equals(getApplication().getPackageName()))
            {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appName);
                if(launchIntent != null)
                {
                    launchIntent.setData(Uri.parse(uri));
                    startActivity(launchIntent);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 1234 is the request code isSign and login use for SignActivity. On any result code, the
        // commentable fragment reloads its edit text, and super is skipped for this code.
        if(requestCode == 1234 && adapter != null)
        {
            if(adapter.commentableFragment != null)
                ((ContentAdapter.CommentableItem) adapter.commentableFragment).loadEditText();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // The night-mode override applies to this activity only, through its AppCompat delegate.
        if(getIntent().getIntExtra("MODE_TYPE", LIGHT_MODE) == DARK_MODE)
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        if(getIntent() != null)
        {
            editComment = getIntent().getBooleanExtra("edit-comment", false);
            commentAuthorId = getIntent().getStringExtra("comment-author-id");
            isFromFeed = getIntent().getBooleanExtra("IS_FROM_FEED", false);
            isFromProfile = getIntent().getBooleanExtra("IS_FROM_PROFILE", false);
            notificationId = getIntent().getStringExtra("NOTIFICATION_ID");
            // Defaults to -1 when the extra is absent.
            contentPosition = getIntent().getIntExtra("content_position", -1);
        }
        analytics = QualeBexAnalytics.getInstance(this);
        contentCtrl = new ContentCtrl(this);
        tagsViewController = new TagsViewController();
        feedCtrl = new FeedCtrl(this);
        analyticsTrackController = new AnalyticsTrackController(this);
        relatedViewController = new RelatedViewController(contentCtrl);
        commentsCtrl = new CommentsCtrl(this);
        toolbarViewController = new ToolbarViewController(this);
        likesViewCtrl = new LikesViewCtrl(this);
        likeCtrl = new LikeCtrl(this);
        // The footer stays hidden and the progress indicator shown until the content arrives.
        contentFooter = findViewById(R.id.content_footer);
        contentFooter.setVisibility(View.INVISIBLE);
        progressView = findViewById(R.id.progress);
        progressView.setVisibility(View.VISIBLE);
        progressContainer = findViewById(R.id.progress_container);
        impressionsViewCtrl = new ImpressionsViewCtrl(findViewById(R.id.block_impression));
        verticalPager = findViewById(R.id.vertical_pager);
        bottomFeedSheetDialog = new BottomFeedSheetDialog(findViewById(R.id.bottom_sheet_dialog_container));
        new FeedDialogViewCtrl(this).setViewBackground(progressContainer);
        playerViewContainer = findViewById(R.id.player_view_container);
        bottomPlayerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
        contentUrl = getIntent().getStringExtra("content_url");
        contentId = ContentCtrl.getContentId(contentUrl);
        // Created before any loading because both loadContent and LinkRedirectCallback receive it.
        premiumUserCtrl = new PremiumUserCtrl(this, "item", contentId);
        if(contentUrl != null)
            loadContent(premiumUserCtrl, contentUrl);
        else
        {
            // With no content_url extra, the Intent's data string is resolved to an article URL
            // first. If there is no data either, nothing is loaded.
            String urlString = getIntent().getDataString();
            if(urlString != null)
                new LinkRedirectCtrl(this).getArticleUrl(urlString, new LinkRedirectCallback(premiumUserCtrl, this, urlString));
        }
    }

    public boolean isFeedContent(ContentBody contentBody)
    {
        // True for any model other than the seven listed ones, including any model added later.
        return !contentBody.getDetails().getModel().equals(ContentDetails.Model.ARTICLE)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.BLOG)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.EVENT)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.REPORTS)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.FILM)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.VIDEO)
                && !contentBody.getDetails().getModel().equals(ContentDetails.Model.VERTICAL_VIDEO);
    }

    public boolean isLogged()
    {
        return commentsCtrl.getSession().isLoggedIn();
    }

    @Override
    public void onDestroy()
    {
        likesViewCtrl.destroy();
        // Unregisters the receiver registered in onStart. premiumUserCtrl is null-checked before
        // onDestroy is called on it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(likeBroadcastReceiver);
        if(premiumUserCtrl != null)
            premiumUserCtrl.onDestroy();
        bottomPlayerSheetDialog.onContentDestroy();
        super.onDestroy();
    }

    /**
     * The feed-block and item-remove callbacks require no action on this screen.
     */
    @Override
    public void onFeedBlockUser(String uri)
    {
    }

    @Override
    public void onFeedItemRemove(String uri)
    {
    }

    @Override
    public void onLikeChanged(final Activity activity, final String status)
    {
        // Like broadcasts tied to other activity types are ignored.
        if(!(activity instanceof ContentActivity))
            return;
        final QualeBexTextView message = findViewById(R.id.message);
        message.setText(status);
        final View toaster = findViewById(R.id.toaster);
        // Shows the status in the toaster, then posts action 0 on the main looper after 1200 ms.
        LikeBroadcastReceiver.slideDown(toaster);
        new Handler(Looper.getMainLooper()).postDelayed(new ContentActionRunnable(this, 0), 1200);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // When the player sheet reports it is active on resume, action 2 runs on the UI thread.
        // Otherwise the player container is hidden.
        if(bottomPlayerSheetDialog.onResume())
            runOnUiThread(new ContentActionRunnable(this, 2));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
        // Refreshes the comment box, for example after coming back from sign-in already logged in.
        if(isLogged() && adapter != null && adapter.commentableFragment != null)
            ((ContentAdapter.CommentableItem) adapter.commentableFragment).loadEditText();
        if(reloadRequested && contentUrl != null && premiumUserCtrl != null)
        {
            // Hides the pager and shows progress while the same URL is fetched again. The flag is
            // cleared so the reload happens only once.
            verticalPager.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            loadContent(premiumUserCtrl, contentUrl);
            reloadRequested = false;
        }
    }

    @Override
    public void onPlayerStop()
    {
        // Player callbacks are forwarded to ContentActionRunnable as action codes: 1 for stop and
        // 3 for playing. The isPlaying value itself is not passed on.
        runOnUiThread(new ContentActionRunnable(this, 1));
    }

    @Override
    public void onPlaying(boolean isPlaying)
    {
        runOnUiThread(new ContentActionRunnable(this, 3));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super has filled it means no view or fragment state is handed
        // back if the activity is recreated.
        outState.clear();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Drops any receiver from an earlier start before registering a new one, so the activity
        // never holds two at once. It listens for local broadcasts whose action is
        // "ContentActivity".
        if(likeBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(likeBroadcastReceiver);
        likeBroadcastReceiver = new LikeBroadcastReceiver(this, this, null, null, null);
        LocalBroadcastManager.getInstance(this).registerReceiver(likeBroadcastReceiver, new IntentFilter("ContentActivity"));
    }

    @Override
    public void setToolbarVisibility(boolean isVisible)
    {
        toolbarViewController.setVisibility(isVisible);
    }

    public void showProgress(boolean show)
    {
        // Progress container and spinner are always shown or hidden together.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the login state as it is at the time of the call. When logged in, it reuses the
     * onActivityResult path for code 1234 to refresh the comment box. Otherwise it opens
     * SignActivity with login_key false.
     */
    public boolean isSign()
    {
        boolean logged = commentsCtrl.getSession().isLoggedIn();
        if(logged)
        {
            //ridisegna
            ContentActivity.this.onActivityResult(1234, Activity.RESULT_OK, new Intent());
        }
        else
            ActivityCompat.startActivityForResult((Activity) getContext(), new Intent(getContext(), SignActivity.class)
                    .putExtra("navigation_key", false).putExtra("login_key", false), 1234, new Bundle());
        return logged;
    }

    public void login()
    {
        // Does nothing when already logged in. Otherwise it opens SignActivity with login_key true
        // under the same request code, 1234.
        if(!commentsCtrl.getSession().isLoggedIn())
            ActivityCompat.startActivityForResult((Activity) getContext(), new Intent(getContext(), SignActivity.class)
                    .putExtra("navigation_key", false).putExtra("login_key", true), 1234, new Bundle());
    }

    public void updateCommentsCount(int commentsTotal)
    {
        toolbarViewController.updateCommentsCount(commentsTotal);
    }

    @Override
    public void onBackPressed()
    {
        // The default back action runs only when both sheets return true. The player sheet is
        // asked first, and if it returns false the feed sheet is not asked at all.
        if(!bottomPlayerSheetDialog.onBackPressed() || !bottomFeedSheetDialog.onBackPressed())
            return;
        super.onBackPressed();
    }

    public ContentAdapter getAdapter()
    {
        return adapter;
    }

    public AnalyticsTrackController getAnalyticsCtrl()
    {
        return analyticsTrackController;
    }

    public String getArticleTitle()
    {
        return articleTitle;
    }

    public String getArticleUri()
    {
        return articleUri;
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog()
    {
        return bottomPlayerSheetDialog;
    }

    public String getContentId()
    {
        return contentId;
    }

    public BottomFeedSheetDialog getFeedSheetDialog()
    {
        return bottomFeedSheetDialog;
    }

    public FeedCtrl getFeedSubscriptionCtrl()
    {
        return feedCtrl;
    }

    public int getFooterHeight()
    {
        // The footer's measured height plus 2 pixels. It is 0 + 2 before the footer has been laid
        // out.
        return contentFooter.getHeight() + 2;
    }

    public ImpressionsViewCtrl getImpressionsViewCtrl()
    {
        return impressionsViewCtrl;
    }

    public LikeCtrl getLikeCtrl()
    {
        return likeCtrl;
    }

    @Override
    public LikesViewCtrl getLikesViewCtrl()
    {
        return likesViewCtrl;
    }

    public RelatedViewController getRelatedCtrl()
    {
        return relatedViewController;
    }

    public TagsViewController getTagsCtrl()
    {
        // Each call unbinds the tags controller from its current layout before handing it out, so
        // callers receive it detached.
        tagsViewController.unbindToLayout();
        return tagsViewController;
    }

    /**
     * Result of filterTextOnLayout: the text that fits and the leftover height in pixels below its
     * last full line. remainingSpace is never negative when the view height is non-negative.
     */
    public static class TextOnLayout
    {
        public final int remainingSpace;
        public final CharSequence text;

        public TextOnLayout(CharSequence text, int remainingSpace)
        {
            this.remainingSpace = remainingSpace;
            this.text = text;
        }
    }
}
