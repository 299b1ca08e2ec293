/*
 * Receives the server's answer to a like or unlike on one comment that the UI has already toggled
 * before sending. The comment object and its adapter position are captured when the request
 * starts. On error, a comment that now reads liked is set back to unliked with -1 passed as the
 * change, and the reverse case gets +1; that row is then redrawn. On success the response JSON is
 * only logged.
 */
package app.comments.listeners;

import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class CommentLikeResponse implements CoreController.ParsedResponse {

    public final CommentsFragment      fragment;
    public final Comment               comment;
    public final int                   position;

    //############################################################################################

    public CommentLikeResponse(CommentsFragment fragment, Comment comment, int position) {
        this.fragment   = fragment;
        this.comment    = comment;
        this.position   = position;
    }

    //############################################################################################

    @Override
    public final void onError(String error) {
        // Revert the optimistic like toggle
        comment.setLiked(!comment.getLiked(), comment.getLiked() ? -1 : 1);
        // Only the row at the captured position is redrawn, so the reverted state shows without
        // reloading the list.
        fragment.adapter.updateComment(position);

        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object parsedResponse) {
        // The cast requires the controller to parse this response to a JSONObject; any other type
        // throws ClassCastException.
        JSONObject responseJson = (JSONObject) parsedResponse;
        Log.d("commentReaction", responseJson.toString());
    }
}
