/*
 * Handles the server reply to editing an existing comment. On success the local comment takes the
 * new text, its row is redrawn and the video comment listener is notified. Both outcomes end by
 * resetting the dialog's reply or edit state.
 */
package app.ui.clicks2;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.network.CoreController;

public final class CommentUpdateResponse implements CoreController.ParsedResponse {
    public final BottomCommentSheetDialog dialog;
    public final Comment comment;
    public final String content;
    public final int position;

    public CommentUpdateResponse(BottomCommentSheetDialog dialog, Comment comment, String content, int position) {
        this.dialog = dialog;
        this.comment = comment;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onError(String errorMessage) {
        Toast.makeText(dialog.root.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        // Resetting on error as well keeps the sheet from staying in edit mode after a failed
        // update.
        BottomCommentSheetDialog.resetReply(dialog);
    }

    @Override
    public final void onSuccess(Object response) {
        Comment updatedComment = (Comment) response;
        Toast.makeText(dialog.root.getContext(), R.string.comment_updated, Toast.LENGTH_LONG).show();
        // The text sent in the request is copied into the local comment, and the returned object
        // is not used for display.
        comment.setContent(content);
        if (dialog.adapter != null) {
            dialog.adapter.updateComment(position);
        }
        if (dialog.videoCommentListener != null) {
            dialog.videoCommentListener.onComment();
        }
        // Runs after the row refresh, so the edited text is drawn before the edit state is
        // cleared.
        BottomCommentSheetDialog.resetReply(dialog);
    }
}
