/*
 * Routes one broadcast Intent to up to four listeners by the boolean flags it carries. The
 * content, footer and receiver flags pick which like listeners hear a like. The delete and block
 * flags and a message extra reach the screen listener, and one intent may set several flags at
 * once. The static slide methods move the toaster bar by its own height with ViewPropertyAnimator.
 */
package it.qualebex.qualebex.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;

/**
 * Local receiver of the like, comment and feed events the app broadcasts under the simple name of
 * the screen they concern. Each event goes to the listener that was given for it; listeners left
 * null ignore their events. It also holds the slide animation of the "toaster" message bar that
 * screens show for such events.
 */
public class LikeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Duration of the toaster slide, in milliseconds.
     */
    public static final long SLIDE_DURATION = 300;

    /**
     * Screen-level events: a message about a like, a feed item deleted, a user blocked.
     */
    public interface OnLikeChanged {

        void onLikeChanged(Activity activity, String message);

        void onFeedItemRemove(String itemId);

        void onFeedBlockUser(String userId);
    }

    /**
     * Like or comment made on a content, for the lists that show its counters.
     */
    public interface OnFeedContentEvent {

        void onLike(String itemId, boolean liked, int likesCount);

        void onComment(String itemId, int commentsCount);
    }

    /**
     * Like state of a content for its like footers.
     */
    public interface OnFeedReceiverEvent {

        void onLike(String itemId, boolean deleted, int likesCount);
    }

    /**
     * Handed back to onLikeChanged, so the listener can show its message on this screen.
     */
    public final Activity activity;
    @Nullable public final OnLikeChanged likeChangedListener;
    @Nullable public final OnFeedContentEvent contentEventListener;
    @Nullable public final OnFeedReceiverEvent footerEventListener;
    @Nullable public final OnFeedReceiverEvent receiverEventListener;

    public LikeBroadcastReceiver(Activity activity,
                                 @Nullable OnLikeChanged likeChangedListener,
                                 @Nullable OnFeedContentEvent contentEventListener,
                                 @Nullable OnFeedReceiverEvent footerEventListener,
                                 @Nullable OnFeedReceiverEvent receiverEventListener) {
        this.activity = activity;
        this.likeChangedListener = likeChangedListener;
        this.contentEventListener = contentEventListener;
        this.footerEventListener = footerEventListener;
        this.receiverEventListener = receiverEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every extra is read with a default: a missing flag is false and a missing count is 0.
        String itemId = intent.getStringExtra(LikeViewCtrl.CONTENT_ID);
        boolean likeAction = intent.getBooleanExtra(LikeViewCtrl.FEED_CONTENT_LIKE_ACTION, false);
        boolean isReaction = intent.getBooleanExtra(LikeViewCtrl.FOLLOW_IS_REACTION, false);
        int likesCount = intent.getIntExtra(LikeViewCtrl.FOLLOW_REACTION, 0);

        if (intent.getBooleanExtra(LikeViewCtrl.FEED_CONTENT_EVENT, false) && contentEventListener != null) {
            // The content listener gets the reaction flag as the liked state. With the reaction
            // flag true and a count of 5, it hears onLike(id, true, 5), while a footer hears
            // onLike(id, false, 5).
            if (likeAction)
                contentEventListener.onLike(itemId, isReaction, likesCount);
            // The comment flag is checked apart from the like flag, so one intent can report both.
            if (intent.getBooleanExtra(LikeViewCtrl.FEED_CONTENT_COMMENT_ACTION, false))
                contentEventListener.onComment(itemId, intent.getIntExtra(LikeViewCtrl.COMMENT_COUNT, 0));
        }

        // Footers are told whether the like was removed, the opposite of the reaction flag.
        if (likeAction && intent.getBooleanExtra(LikeViewCtrl.FEED_FOOTER_EVENT, false) && footerEventListener != null)
            footerEventListener.onLike(itemId, !isReaction, likesCount);

        // Same inverted flag as the footer listener, but gated by its own receiver flag.
        if (likeAction && intent.getBooleanExtra(LikeViewCtrl.FEED_RECEIVER_EVENT, false) && receiverEventListener != null)
            receiverEventListener.onLike(itemId, !isReaction, likesCount);

        if (likeChangedListener != null) {
            // The delete, block and message checks are independent, so each one set in the intent
            // fires.
            if (intent.getBooleanExtra(LikeViewCtrl.FEED_CONTENT_DELETE, false))
                likeChangedListener.onFeedItemRemove(itemId);
            // Block events carry their user id in the same CONTENT_ID extra read as itemId.
            if (intent.getBooleanExtra(LikeViewCtrl.FEED_BLOCK_USER, false))
                likeChangedListener.onFeedBlockUser(itemId);
            // hasExtra decides here, not a null check, so an extra present with a null value still
            // calls onLikeChanged with null.
            if (intent.hasExtra(LikeViewCtrl.LIKE_EXTRA))
                likeChangedListener.onLikeChanged(activity, intent.getStringExtra(LikeViewCtrl.LIKE_EXTRA));
        }
    }

    /**
     * Shows the toaster by sliding it down from above its place.
     */
    public static void slideDown(View toaster) {
        // Cancelling first drops a running slideUp before its end action runs, so that action
        // cannot hide the bar after it is shown.
        toaster.animate().cancel();
        toaster.setVisibility(View.VISIBLE);
        // Before its first layout the bar has no height yet; it then only appears.
        toaster.setTranslationY(-toaster.getHeight());
        // A bar 120 px tall starts at -120 and moves to 0 over 300 ms.
        toaster.animate().translationY(0).setDuration(SLIDE_DURATION).start();
    }

    /**
     * Hides the toaster by sliding it up out of its place.
     */
    public static void slideUp(final View toaster) {
        toaster.animate().cancel();
        // Cancelling stops a slideDown in progress where it is, and the bar slides up from that
        // point.
        toaster.animate()
                .translationY(-toaster.getHeight())
                .setDuration(SLIDE_DURATION)
                .withEndAction(() -> toaster.setVisibility(View.GONE))
                .start();
    }
}
