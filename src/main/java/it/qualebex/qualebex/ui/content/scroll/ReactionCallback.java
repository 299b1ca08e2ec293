/*
 * Receives the server answer for one like on a comment. It keeps the fragment, the comment and its
 * adapter position. Success is only logged, while an error flips the like back, rebinds that row
 * and shows the error text in a toast.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

/**
 * Server answer to a like on a comment of an article page. The like was already shown when the
 * user tapped; a failed request puts the comment back as it was.
 */
public final class ReactionCallback implements CoreController.ParsedResponse<JSONObject> {

    public final ScrollContentAndCommentsFragment fragment;
    public final Comment comment;
    /**
     * Adapter position captured when the request was sent; this is the row rebound on error.
     */
    public final int position;

    public ReactionCallback(ScrollContentAndCommentsFragment fragment, Comment comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("commentReaction", String.valueOf(response));
    }

    @Override
    public void onError(String error) {
        // Reverts the like shown at tap time: -1 when it had been added, +1 when removed.
        comment.setLiked(!comment.getLiked(), comment.getLiked() ? -1 : 1);
        // Only the changed row is rebound, through the fragment's adapter.
        fragment.adapter.updateComment(position);

        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }
}
