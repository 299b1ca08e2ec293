/*
 * Handles the server reply to posting a comment from the comment bottom sheet. On success the
 * comment goes into the sheet's adapter, and the list scrolls to it. If there is no comment or no
 * adapter, an approval-pending toast is shown instead. The reply target and text field are then
 * cleared, the keyboard is hidden after a delay and any video comment listener is notified.
 */
package app.ui.clicks2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import util.ToastHelper;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.network.CoreController;

public final class CommentInsertResponse implements CoreController.ParsedResponse {
    public final BottomCommentSheetDialog dialog;
    public final Context context;

    public CommentInsertResponse(BottomCommentSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onError(String errorMessage) {
        // Shows the generic unknown-error string whatever errorMessage holds.
        int errorMsg = R.string.unknown_error;
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response) {
        Comment comment = (Comment) response;
        if (comment != null && dialog.adapter != null) {
            // insertComment returns the row the comment landed in, placing it under
            // dialog.replyComment when that is set. Scrolling with offset 0 puts that row at the
            // top of the list.
            int position = dialog.adapter.insertComment(comment, dialog.replyComment);
            dialog.layoutManager.scrollToPositionWithOffset(position, 0);
            dialog.recycler.setVisibility(View.VISIBLE);
        } else if (dialog.root != null) {
            ToastHelper.show(dialog.root.getContext(), R.string.comment_is_waiting_for_approval, dialog.root.getContext(), Toast.LENGTH_SHORT);
        }
        // These steps run on both branches, so the reply state and input text are reset even when
        // the comment is not inserted.
        dialog.onReplyClick(null);
        dialog.editText.setText("");
        if (dialog.root != null) {
            // The 700 ms delay lets the text reset settle before KeyboardHideRunnable in mode 1
            // hides the keyboard.
            dialog.root.postDelayed(new KeyboardHideRunnable(dialog, 1), 700L);
        }
        if (dialog.videoCommentListener != null) {
            dialog.videoCommentListener.onComment();
        }
    }
}
