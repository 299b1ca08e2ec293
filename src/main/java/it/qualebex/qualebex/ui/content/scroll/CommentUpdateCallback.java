/*
 * Applies the reply to a comment edit. The constructor takes the shown Comment, the new text and
 * its adapter position. onSuccess writes the text into that same Comment object, refreshes that
 * position and resets the reply state. Both paths hide the progress first.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.network.CoreController;

/**
 * Result of editing one of the user's own comments from an article page: the comment shows its
 * new text and the input is cleared. A failure leaves the text in the input.
 */
public final class CommentUpdateCallback implements CoreController.ParsedResponse<Comment> {

    public final ScrollContentAndCommentsFragment fragment;
    public final Comment comment;
    public final String content;
    public final int position;

    public CommentUpdateCallback(ScrollContentAndCommentsFragment fragment, Comment comment, String content, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onSuccess(Comment updated) {
        if (fragment.contentActivity != null)
            fragment.contentActivity.showProgress(false);

        // The local object gets the sent text, so the row shows it whatever the returned comment
        // holds.
        comment.setContent(content);
        fragment.adapter.updateComment(position);
        Toast.makeText(fragment.getContext(), R.string.comment_updated, Toast.LENGTH_SHORT).show();
        ScrollContentAndCommentsFragment.resetReply(fragment);
    }

    @Override
    public void onError(String error) {
        if (fragment.contentActivity != null)
            fragment.contentActivity.showProgress(false);

        // The server's error text is shown as it comes, and the input keeps its text.
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
