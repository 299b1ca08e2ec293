/*
 * Tells the screen whether a like removal succeeded. The like count and the liked flag are static
 * fields of LikeViewCtrl, so every footer shares them. On success two broadcasts go out, both with
 * the hosting context's simple class name as the action. The extras mark one broadcast as a
 * content event and the other as a footer event, so each set of receivers can filter for its own.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import it.qualebex.network.rest.CoreResponseListener;

/**
 * Answer to the removal of a like made from a content footer. The footer was already switched to
 * "not liked" when the request was sent: on success the change is broadcast to the content and
 * footer receivers of the screen, on failure the like is put back.
 */
public final class RemoveReactionResponse extends CoreResponseListener<String> {

    public final LikeViewCtrl likeViewCtrl;

    public RemoveReactionResponse(LikeViewCtrl likeViewCtrl) {
        this.likeViewCtrl = likeViewCtrl;
    }

    @Override
    public void onSuccess(String response) {
        Context context = likeViewCtrl.bookmarkImg.getContext();
        String action = context.getClass().getSimpleName();
        String contentId = likeViewCtrl.contentId.getId();

        // Content receivers get the content id, the current shared flag and the count, which
        // already reflect the removal.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action)
                .putExtra(LikeViewCtrl.FEED_CONTENT_EVENT, true)
                .putExtra(LikeViewCtrl.FEED_CONTENT_LIKE_ACTION, true)
                .putExtra(LikeViewCtrl.CONTENT_ID, contentId)
                .putExtra(LikeViewCtrl.FOLLOW_IS_REACTION, LikeViewCtrl.addedFlag)
                .putExtra(LikeViewCtrl.FOLLOW_REACTION, LikeViewCtrl.getLikesCount()));
        // Same payload, but tagged as a footer event so footers of the same content elsewhere on
        // the screen update too.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action)
                .putExtra(LikeViewCtrl.FEED_FOOTER_EVENT, true)
                .putExtra(LikeViewCtrl.FEED_CONTENT_LIKE_ACTION, true)
                .putExtra(LikeViewCtrl.CONTENT_ID, contentId)
                .putExtra(LikeViewCtrl.FOLLOW_IS_REACTION, LikeViewCtrl.addedFlag)
                .putExtra(LikeViewCtrl.FOLLOW_REACTION, LikeViewCtrl.getLikesCount()));
    }

    /**
     * Adds back the one like taken off when the request was sent. For example, a count of 4 after
     * the unlike becomes 5 again.
     */
    @Override
    public void onError(VolleyError error) {
        // Roll back the optimistic unlike
        LikeViewCtrl.setLikesCount(LikeViewCtrl.likesCount + 1);
        LikeViewCtrl.addedFlag = true;
        // Redraws this footer only; other footers pick up the restored static values on their next
        // redraw.
        likeViewCtrl.showLiked();
        Toast.makeText(likeViewCtrl.bookmarkImg.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
