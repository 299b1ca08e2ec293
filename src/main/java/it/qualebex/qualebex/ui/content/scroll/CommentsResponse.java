/*
 * Takes the parsed result of a comments request for the scroll content screen and writes it into
 * the fragment and its adapter. In edit mode, onSuccess first looks up the comment whose id
 * matches the fragment's commentAuthorId, checking top-level comments before replies. It records
 * that comment on the fragment and posts a delayed runnable for it. It then installs a new
 * CommentsPresenter on the adapter, passes the comment count to the activity and the count label,
 * and may focus a linked comment before refreshing the list.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.widget.TextView;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;
import it.qualebex.network.CoreController;

import java.util.List;

import tasks.CommentReplyRunnable;

/*
    On success with editComment=true: finds the matching comment and schedules edit focus.
    Then always updates the adapter comments; shows a toast on error.
*/
public final class CommentsResponse implements CoreController.ParsedResponse {

    /**
     * State shared with the fragment: onSuccess reads its editComment and commentAuthorId and
     * writes selectedComment, pendingFocus, selectedPosition and fields of fragment.adapter, so
     * the adapter must already be set when a response arrives.
     */
    public final ScrollContentAndCommentsFragment fragment;

    public CommentsResponse(ScrollContentAndCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
        // The parsed response must be a List of Comment; any object that is not a List throws
        // ClassCastException here.
        List<Comment> comments = (List<Comment>) response;

        // Step 1: if editing, find the matching comment and schedule focus
        if (fragment.editComment) {
            CommentsPresenter cp = new CommentsPresenter(comments);
            String authorId = fragment.commentAuthorId;

            // The labelled block lets the first match exit both loops, so a top-level comment wins
            // over a reply with the same id and at most one runnable is posted.
            search:
            {
                // Find main comment
                for (Comment c : cp.getComments()) {
                    // Ids are compared case-insensitively; if commentAuthorId is null,
                    // equalsIgnoreCase returns false and nothing is selected.
                    if (c.getId().equalsIgnoreCase(authorId)) {
                        fragment.selectedComment = c;
                        fragment.pendingFocus = true;
                        fragment.selectedPosition = fragment.adapter.onFocusEditComment(c);
                        // Without an attached view, the selection and pendingFocus are still
                        // recorded but no delayed runnable is posted.
                        if (fragment.getView() != null) {
                            // The runnable fires at least 700 ms later, after this method has
                            // returned and notifyDataSetChanged has already been called.
                            fragment.getView().postDelayed(new CommentEditRunnable(fragment, c, 0), 700);
                        }
                        break search;
                    }
                }
                // Find reply
                for (CommentsPresenter.IndentedComment ic : cp.getIndentedComments()) {
                    if (ic.comment.getId().equalsIgnoreCase(authorId)) {
                        fragment.selectedComment = ic.comment;
                        fragment.pendingFocus = true;
                        fragment.selectedPosition = fragment.adapter.onFocusEditComment(ic.comment);
                        if (fragment.getView() != null) {
                            fragment.getView().postDelayed(new CommentReplyRunnable(18, fragment, ic), 700);
                        }
                        break search;
                    }
                }
            }
        }

        // Step 2: update adapter
        CommentsPresenter cp = new CommentsPresenter(comments);
        ScrollContentAndCommentsAdapter adapter = fragment.adapter;
        String authorId = fragment.commentAuthorId;
        boolean editComment = fragment.editComment;
        // Cleared before the refresh at the end, so the redraw no longer sees comments as loading.
        adapter.commentsLoading = false;
        adapter.commentsPresenter = cp;
        adapter.commentsCount = cp.getCount();
        adapter.activity.updateCommentsCount(adapter.commentsCount);

        // Focus the linked comment: the first matching main comment, otherwise every matching reply
        if (!editComment && authorId != null && !authorId.isEmpty()) {
            focus:
            {
                for (Comment c : cp.getComments()) {
                    if (c.getId().equalsIgnoreCase(authorId)) {
                        adapter.onFocusComment(c);
                        break focus;
                    }
                }
                for (CommentsPresenter.IndentedComment ic : cp.getIndentedComments()) {
                    if (ic.comment.getId().equalsIgnoreCase(authorId)) {
                        adapter.onFocusComment(ic.comment);
                    }
                }
            }
        }

        TextView countText = adapter.commentsCountText;
        if (countText != null) {
            countText.setText(String.valueOf(adapter.commentsCount));
        }
        // Called last, so the adapter redraws with the new presenter, count and focus state all at
        // once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String error) {
        // Shows only a toast: the adapter keeps its previous presenter and commentsLoading is not
        // reset.
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
    }
}
