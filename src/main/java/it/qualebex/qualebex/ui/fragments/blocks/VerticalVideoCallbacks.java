/*
 * Routes three kinds of events back into the VerticalVideoFragment it holds: a returned activity
 * result, a posted comment and a social-video play. Each method reads the fragment's fields
 * directly and returns quietly when a field it needs is null, so calls made before the comment
 * sheet, info view or player exist do nothing. The activity result forwards a comment author id
 * and a block flag to the comment sheet's adapter. The comment event rewrites the info view's
 * count text, and the play event starts play tracking only while the player is playing.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.listener.BlockItemCommentListener;
import it.qualebex.qualebex.ui.utils.videoplayer.VerticalVideoPlayer;
import app.runnables.VideoPlayRunnable;

public final class VerticalVideoCallbacks
        implements VerticalVideoPlayer.SocialVideoListener, ActivityResultCallback, BlockItemCommentListener {

    public final VerticalVideoFragment fragment;

    public VerticalVideoCallbacks(VerticalVideoFragment fragment){ this.fragment = fragment; }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        VerticalVideoFragment verticalVideoFragment = this.fragment;
        // Cancelled or failed results are ignored.
        if (activityResult.getResultCode() != Activity.RESULT_OK) return;
        Intent intent = activityResult.getData();
        if (intent == null) return;
        BottomCommentSheetDialog bottomCommentSheetDialog = verticalVideoFragment.commentSheet;
        if (bottomCommentSheetDialog == null || bottomCommentSheetDialog.getAdapter() == null) return;
        // A missing author id reaches the adapter as null, and a missing block flag reaches it as
        // false.
        verticalVideoFragment.commentSheet
                .getAdapter()
                .onBlockComment(
                        intent.getStringExtra("comment-author-id"),
                        intent.getBooleanExtra("BLOCK_USER_REQUEST", false));
    }

    @Override
    public final void onComment() {
        VerticalVideoFragment verticalVideoFragment = this.fragment;
        BlockItemNews blockItemNews = verticalVideoFragment.news;
        // The news item, its date and the info view must all be present before any text is
        // written.
        if (blockItemNews == null || blockItemNews.getDate() == null || verticalVideoFragment.infoView == null)
            return;
        // The count is one more than the stored value and is not written back to news, so with a
        // stored count of 4 every call shows " 5" followed by the lowercased comments label.
        int commentsCount = verticalVideoFragment.news.getCommentsCount() + 1;
        String commentsText = commentsCount
                + " "
                + verticalVideoFragment.getString(AppResources.string.comments).toLowerCase();
        if (commentsCount != 0) verticalVideoFragment.infoView.setText(" ".concat(commentsText));
    }

    @Override
    public final void trackSocialVideoPlay(String source) {
        VerticalVideoFragment videoFragment = this.fragment;
        String uri = videoFragment.news.getArticleUri();
        String title = videoFragment.news.getTitle();
        // Tracking starts only when the context, player, URI, analytics, title and source are all
        // non-null and the player is currently playing.
        if (videoFragment.getContext() == null){}
        else if (videoFragment.player == null || uri == null || videoFragment.analytics == null || title == null || source == null){}
        else if (videoFragment.player.isPlaying()){
            // The main-looper handler is stored on the fragment, but the runnable is run at once
            // on the calling thread rather than posted to that handler.
            videoFragment.delayHandler = new Handler(Looper.getMainLooper());
             (videoFragment.delayedRunnable = new VideoPlayRunnable(3, videoFragment, uri, title, source)).run();
        }
    }

}
