/*
 * Receives the server reply to a like or unlike on a comment. The like is already applied locally
 * when the request is sent. On error it is flipped back, the row is redrawn and the message is
 * shown. On success the JSON reply is only logged.
 */
package app.ui.clicks2;

import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class CommentReactionResponse implements CoreController.ParsedResponse {
    public final BottomCommentSheetDialog dialog;
    public final Comment comment;
    public final int position;
    public final ImageView imageView;

    public CommentReactionResponse(BottomCommentSheetDialog dialog, Comment comment, int position, ImageView imageView) {
        this.dialog = dialog;
        this.comment = comment;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onError(String errorMessage) {
        // Revert the optimistic like toggle
        comment.setLiked(!comment.getLiked(), comment.getLiked() ? -1 : 1);
        // The row is redrawn so the icon and count match the reverted state, e.g. a failed like on
        // a comment at 5 likes goes back to unliked at 4.
        dialog.adapter.updateComment(position);
        Toast.makeText(imageView.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a JSONObject; any other type throws ClassCastException here.
        JSONObject json = (JSONObject) response;
        Log.d("commentReaction", json.toString());
    }
}
