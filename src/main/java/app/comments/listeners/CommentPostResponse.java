/*
 * Finishes posting a new comment or reply. It hides the progress indicator, then either inserts
 * the returned comment into the list or, when no comment comes back, shows an awaiting-approval
 * message. Either way it clears reply mode and the input box and schedules a delayed scroll. When
 * a comment with a content id came back, it also broadcasts the new count locally. The fragment
 * supplies the adapter, reply target and views; the activity only owns the progress indicator.
 */
package app.comments.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.network.CoreController;

import app.callbacks2.CommentsScrollTask;

public final class CommentPostResponse implements CoreController.ParsedResponse {

    public final CommentsFragment                  fragment;
    public final ContentNotificationActivity       activity;

    //############################################################################################

    public CommentPostResponse(CommentsFragment fragment, ContentNotificationActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    //############################################################################################

    @Override
    public final void onError(String error) {
        // The progress indicator is hidden on both paths. The server's error text is not shown
        // here; a fixed string resource is used instead.
        activity.showProgress(false);
        Toast.makeText(fragment.getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object parsedResponse) {
        Comment comment = (Comment) parsedResponse;
        activity.showProgress(false);

        // A null comment skips insertion and the count update and shows the approval message
        // instead.
        if (comment != null) {
            // insertComment receives the current reply target, which is still set here because
            // onReplyClick(null) runs only afterwards. It returns the row where the comment
            // landed, and the list then scrolls that row to the top.
            int position = fragment.adapter.insertComment(comment, fragment.replyComment);
            fragment.layoutManager.scrollToPositionWithOffset(position, 0);
            // The count shown is the adapter's item count after insertion, so it includes the new
            // row.
            fragment.setCommentCount(fragment.adapter.getItemCount());
            fragment.recycler.setVisibility(View.VISIBLE);
            fragment.noCommentsMessage.setVisibility(View.GONE);
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.comment_is_waiting_for_approval), Toast.LENGTH_SHORT).show();
        }

        // This runs for both outcomes, so the composer is reset even when the comment is not
        // inserted.
        fragment.onReplyClick(null);
        fragment.commentEdit.setText("");

        if (fragment.getView() != null) {
            // getView is null once the fragment's view is gone, so the 700 ms delayed scroll is
            // only posted while a view exists.
            fragment.getView().postDelayed(new CommentsScrollTask(fragment, 20), 700L);
        }

        if (fragment.getContext() != null && comment != null && comment.getContentId() != null) {
            // The intent action is the simple class name of the hosting context, so only receivers
            // registered under that name get it. The count sent is commentsCount plus one, for
            // example 4 becomes 5, rather than the adapter count used above.
            Intent contentBroadcast = new Intent(fragment.getContext().getClass().getSimpleName())
                    .putExtra("FEED_CONTENT_EVENT", true)
                    .putExtra("FEED_COMMENT_ACTION", true)
                    .putExtra("FOLLOW_CONTENT_ID", comment.getContentId())
                    .putExtra("COMMENT_COUNT", fragment.commentsCount + 1);
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(contentBroadcast);
        }
    }

}
