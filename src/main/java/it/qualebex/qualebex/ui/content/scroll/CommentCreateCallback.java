/*
 * Handles the server reply to a new comment posted from ScrollContentAndCommentsFragment. Both
 * outcomes first hide the activity's progress. On success with a comment, the adapter inserts it
 * under the current reply target, the list scrolls to it, and the fragment takes the adapter's new
 * count, which is then broadcast locally with the content id. resetReply runs afterwards, so it
 * comes after insertComment has used replyTarget.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.network.CoreController;

/**
 * Result of posting a comment from an article page: the new comment is added to the list and
 * scrolled to, the input is cleared and the other screens are told the comment count changed.
 */
public final class CommentCreateCallback implements CoreController.ParsedResponse<Comment> {

    public final ScrollContentAndCommentsFragment fragment;

    public CommentCreateCallback(ScrollContentAndCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Comment comment) {
        if (fragment.contentActivity != null)
            fragment.contentActivity.showProgress(false);

        // A null comment means the post was accepted but waits for approval, so nothing is added.
        if (comment != null) {
            // insertComment returns the adapter position of the new row, which is then scrolled to
            // the top.
            int position = fragment.adapter.insertComment(comment, fragment.replyTarget);
            fragment.layoutManager.scrollToPositionWithOffset(position, 0);
            // Copied after the insert, so the broadcast below carries the updated count.
            fragment.commentsCount = fragment.adapter.commentsCount;
        } else if (fragment.getContext() != null) {
            // The context is checked because the fragment may no longer be attached when the reply
            // arrives.
            Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.comment_is_waiting_for_approval), Toast.LENGTH_SHORT).show();
        }

        // The reply target and the input are cleared in both cases.
        ScrollContentAndCommentsFragment.resetReply(fragment);

        // No broadcast without a comment, since there is then no content id or changed count to
        // send.
        if (fragment.getContext() != null && comment != null && comment.getContentId() != null) {
            // The action is the simple class name of the context, so only receivers registered
            // under that name get it.
            Intent contentBroadcast = new Intent(fragment.getContext().getClass().getSimpleName())
                    .putExtra("FEED_CONTENT_EVENT", true)
                    .putExtra("FEED_COMMENT_ACTION", true)
                    .putExtra("FOLLOW_CONTENT_ID", comment.getContentId())
                    .putExtra("COMMENT_COUNT", fragment.commentsCount);
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(contentBroadcast);
        }
    }

    @Override
    public void onError(String error) {
        if (fragment.contentActivity != null)
            fragment.contentActivity.showProgress(false);

        if (fragment.getContext() != null)
            Toast.makeText(fragment.getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
