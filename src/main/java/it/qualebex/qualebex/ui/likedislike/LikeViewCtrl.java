/*
 * Drives the like, bookmark and visibility footer of one content view. The constructor looks up
 * the footer's views, wires the click listeners and registers a local broadcast receiver for like
 * events. bind then attaches the footer to a LikeStatus shared through LikesViewCtrl; that
 * status's changes arrive in onChange and repaint the bookmark icon. Like broadcasts arrive in
 * onLike and switch the like icon between filled and empty, but only for the bound content. The
 * like count shown is a static field shared by every instance, not a value kept per content.
 */
package it.qualebex.qualebex.ui.likedislike;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.MultiActionClickListener;

import android.app.Activity;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.QualeBexSession;

public class LikeViewCtrl implements LikeStatus.Listener, LikeBroadcastReceiver.OnFeedReceiverEvent {
    public static final String COMMENT_COUNT = "COMMENT_COUNT";
    public static final String CONTENT_ID = "FOLLOW_CONTENT_ID";
    public static final String FEED_BLOCK_USER = "FEED_BLOCK_USER";
    public static final String FEED_CONTENT_COMMENT_ACTION = "FEED_COMMENT_ACTION";
    public static final String FEED_CONTENT_DELETE = "FEED_CONTENT_DELETE";
    public static final String FEED_CONTENT_EVENT = "FEED_CONTENT_EVENT";
    public static final String FEED_CONTENT_LIKE_ACTION = "FEED_LIKE_ACTION";
    public static final String FEED_FOOTER_EVENT = "FEED_FOOTER_EVENT";
    public static final String FEED_RECEIVER_EVENT = "FEED_RECEIVER_EVENT";
    public static final String FOLLOW_IS_REACTION = "FOLLOW_IS_REACTION";
    public static final String FOLLOW_REACTION = "FOLLOW_REACTION";
    public static final String LIKE_EXTRA = "LIKE_EXTRA";
    /**
     * Shared by all footers: showLiked and showUnliked print it when it is positive and the like
     * label otherwise, so a count of 3 shows "3" and a count of 0 shows the label.
     */
    public static int likesCount = 0;
    /**
     * Static, so one value is seen by every footer through isAdded and setIsAdded.
     */
    public static boolean addedFlag = false;
    public final ImageView bookmarkImg;
    public final boolean bookmarkMode;
    public final LinearLayout likeBtn;
    public final ImageView likeImg;
    public final ImageView visibilityImg;
    public final QualeBexTextView likeDesc;
    public final LikesViewCtrl controller;
    public final View footer;
    public final QualeBexSession session;
    public LikeStatus status;
    public ContentId contentId;
    /**
     * When true, the next onChange that finds a settled like plays the bounce animation once; bind
     * and unbind both reset it.
     */
    public boolean pendingAnimation = false;

    public LikeViewCtrl(LikesViewCtrl likesViewCtrl, View view, boolean z, Activity activity) {
        this(likesViewCtrl, view, z, false, activity);
    }

    /**
     * Only the icon and the text change; the text's visibility is left as it is, and a missing
     * likeDesc leaves just the icon updated.
     */
    public final void showLiked() {
        this.likeImg.setImageResource(AppResources.drawable.bitmap_comment_like_filled);
        if (this.likeDesc != null) {
            if(likesCount > 0) {
                this.likeDesc.setText(String.valueOf(likesCount));
            }else{
                CharSequence likeStr = this.likeDesc.getContext().getText(AppResources.string.like);
                this.likeDesc.setText(likeStr);
            }
        }
    }

    public final void showUnliked() {
        this.likeImg.setImageResource(AppResources.drawable.bitmap_comment_like);
        if (this.likeDesc != null) {
            if(likesCount > 0) {
                this.likeDesc.setText(String.valueOf(likesCount));
            }else{
                CharSequence likeStr = this.likeDesc.getContext().getText(AppResources.string.like);
                this.likeDesc.setText(likeStr);
            }
        }
    }

    public void bind(ContentDetails contentDetails) {
        // contentId is replaced before the old status is unbound, and unbind only detaches the
        // listener, so the new id survives.
        this.contentId = new ContentId(contentDetails);
        if (this.status != null) {
            unbind();
        }
        // retriveStatus may hand back a status that is still loading and start a fetch for it.
        // Calling onChange straight away paints the current state, dimmed while loading.
        LikeStatus retriveStatus = this.controller.retriveStatus(this.contentId);
        this.status = retriveStatus;
        retriveStatus.addListener(this);
        onChange(this.status);
        this.pendingAnimation = false;
    }

    public void bind(BlockItemNews blockItemNews) {
        // Same steps as the ContentDetails overload, keyed by the news block's ContentId.
        this.contentId = new ContentId(blockItemNews);
        if (this.status != null) {
            unbind();
        }
        LikeStatus retriveStatus = this.controller.retriveStatus(this.contentId);
        this.status = retriveStatus;
        retriveStatus.addListener(this);
        onChange(this.status);
        this.pendingAnimation = false;
    }

    public static int getLikesCount() {
        return likesCount;
    }

    public static boolean isAdded() {
        return addedFlag;
    }

    public static boolean isFollowed() {
        // Always false, whatever the content.
        return false;
    }

    public static void setIsAdded(boolean z) {
        addedFlag = z;
    }

    public static void setLikesCount(int count) {
        likesCount = count;
    }

    public ImageView getBookmarkView() {
        return this.bookmarkImg;
    }

    public ImageView getVisibilityView() {
        return this.visibilityImg;
    }

    @Override
    public void onChange(LikeStatus likeStatus) {
        // The bookmark is drawn at 0.2 alpha while the status is loading and at full opacity
        // otherwise.
        float f = 1.0f;
        if (likeStatus.isLoading()) {
            f = 0.2f;
        }
        this.bookmarkImg.setAlpha(f);
        // A status with no Like yet counts as likeable. When the Like forbids liking, the bookmark
        // is hidden, and so is the whole footer unless the visibility icon is showing.
        if (likeStatus.getLike() == null || likeStatus.getLike().canLike()) {
            this.footer.setVisibility(View.VISIBLE);
            this.bookmarkImg.setVisibility(View.VISIBLE);
        } else {
            this.bookmarkImg.setVisibility(View.GONE);
            ImageView imageView = this.visibilityImg;
            if (imageView != null && imageView.getVisibility() == View.GONE) {
                this.footer.setVisibility(View.GONE);
            }
        }
        // Three outcomes: bookmark mode without a like uses bookmark_white, plain mode without a
        // like uses bookmark_gray, and either mode with a like uses bitmap_like_filled.
        int drawable = this.bookmarkMode ? !likeStatus.haveLike() ? AppResources.drawable.bookmark_white : AppResources.drawable.bitmap_like_filled : !likeStatus.haveLike() ? AppResources.drawable.bookmark_gray : AppResources.drawable.bitmap_like_filled;
        this.bookmarkImg.setImageResource(drawable);
        // The bounce waits until loading has finished, so it plays on the settled icon rather than
        // the dimmed one.
        if (likeStatus.haveLike() && !likeStatus.isLoading() && this.pendingAnimation) {
            this.pendingAnimation = false;
            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.bookmarkImg.getContext(), AppResources.anim.bounce);
            this.bookmarkImg.startAnimation(loadAnimation2);
        }
    }

    @Override
    public void onLike(String id, boolean deleted, int commentCount) {
        // Only the like of this footer's own content changes it.
        if (this.likeImg != null && this.contentId != null && this.contentId.getId().equals(id)) {
            if (!deleted) {
                showLiked();
            } else {
                showUnliked();
            }
        }
    }

    public void unbind() {
        LikeStatus likeStatus = this.status;
        if (likeStatus == null) {
            return;
        }
        // Detaching from the status stops further onChange calls, so a recycled view never follows
        // two items at once.
        likeStatus.removeListener(this);
        this.status = null;
        this.pendingAnimation = false;
    }

    /**
     * The view must contain content_footer, bookmark_img and bookmark_btn. The other views are
     * optional and are checked for null before use.
     */
    public LikeViewCtrl(LikesViewCtrl likesViewCtrl, View view, boolean allowVisibility, boolean bookmarkMode, Activity activity) {
        this.session = QualeBexSession.getInstance(view.getContext());
        this.footer = view.findViewById(AppResources.id.content_footer);
        LinearLayout linearLayout = view.findViewById(AppResources.id.bookmark_btn);
        this.bookmarkImg = view.findViewById(AppResources.id.bookmark_img);
        this.likeBtn = view.findViewById(AppResources.id.like_btn);
        this.likeImg = view.findViewById(AppResources.id.like_img);

        LinearLayout visibilityBtn = view.findViewById(AppResources.id.visibility_btn);
        this.visibilityImg = view.findViewById(AppResources.id.visibility_img);
        TextView disableDesc = view.findViewById(AppResources.id.disable_desc);
        TextView bookmarkDesc = view.findViewById(AppResources.id.bookmark_desc);
        this.likeDesc = view.findViewById(AppResources.id.like_desc);
        // The count text starts hidden, and showLiked and showUnliked set its text without showing
        // it.
        if (this.likeDesc != null) {
            this.likeDesc.setVisibility(View.GONE);
        }
        this.bookmarkMode = bookmarkMode;
        // The visibility icon is hidden when visibility is not allowed. The else branch runs when
        // visibility is allowed or the icon is absent, and gives the visibility button and the
        // disable description one shared listener with code 15.
        if (!allowVisibility && this.visibilityImg != null) {
            this.visibilityImg.setVisibility(View.GONE);
        } else if (visibilityBtn != null) {
            DispatchClickListener onClick = new DispatchClickListener(15, this, visibilityBtn);
            visibilityBtn.setOnClickListener(onClick);
            if (disableDesc != null) {
                disableDesc.setOnClickListener(onClick);
            }
        }
        view.findViewById(AppResources.id.content_footer).setVisibility(View.VISIBLE);
        LikeBroadcastReceiver likeBroadcastReceiver = new LikeBroadcastReceiver(activity, null, null, this, null);
        // The receiver's action is the activity's simple class name, so only like broadcasts sent
        // under that action reach onLike.
        LocalBroadcastManager.getInstance(activity).registerReceiver(likeBroadcastReceiver, new IntentFilter(activity.getClass().getSimpleName()));

        // The controller must be set before bind is called, since bind asks it for the status.
        this.controller = likesViewCtrl;
//      bookmark
        DispatchClickListener bookmarkClick = new DispatchClickListener(16, this, likesViewCtrl);
        linearLayout.setOnClickListener(bookmarkClick);
        if (bookmarkDesc != null) {
            bookmarkDesc.setOnClickListener(bookmarkClick);
        }
//      like
        MultiActionClickListener clickListener = new MultiActionClickListener(this, 7);
        if (likeBtn != null) {
            likeBtn.setOnClickListener(clickListener);
        }
        if (likeDesc != null) {
            likeDesc.setOnClickListener(clickListener);
        }
    }
}
