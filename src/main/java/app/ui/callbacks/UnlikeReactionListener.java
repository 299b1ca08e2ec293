/*
 * Response listener for an unlike request on one piece of content, the mirror of the like
 * listener. onError shows the error in a toast and puts back the filled (liked) icon and the count
 * from reaction. onSuccess leaves the views alone and sends a local broadcast carrying the content
 * id and a count one lower than reaction holds. reaction is only read, never changed.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.ui.content.ToolbarViewController;
import it.qualebex.network.rest.CoreResponseListener;

public final class UnlikeReactionListener extends CoreResponseListener {

    public final ToolbarViewController controller;

    public final String contentId;

    public final Reaction reaction;

    public UnlikeReactionListener(final ToolbarViewController controller, final String contentId, final Reaction reaction) {
        super();
        this.controller = controller;
        this.contentId  = contentId;
        this.reaction   = reaction;
    }

    @Override
    public final void onError(final VolleyError error) {
        // restore the previous (liked) state
        Toast.makeText(controller.likeButton.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        // Filled icon means liked; restoring it undoes the not-liked display shown when the unlike
        // was sent.
        controller.likeImage.setImageResource(AppResources.drawable.bitmap_comment_like_filled);
        // Shows the unmodified count from reaction, e.g. 5 stays 5, replacing any decremented
        // value shown on click.
        controller.likeCount.setText(String.valueOf(reaction.getReactions()));
        // With a count of zero the label is set to GONE instead of showing "0".
        controller.likeCount.setVisibility(reaction.getReactions() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSuccess(final Object response) {
        Context context = controller.likeButton.getContext();
        // Uses the context's simple class name as the action, the same scheme as the like
        // broadcast, so one receiver can handle both.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getClass().getSimpleName())
            .putExtra("FEED_CONTENT_EVENT", true)
            .putExtra("FEED_LIKE_ACTION", true)
            .putExtra("FOLLOW_CONTENT_ID", contentId)
            .putExtra("FOLLOW_IS_REACTION", false)
            .putExtra("FOLLOW_REACTION", reaction.getReactions() - 1)
        );
    }
}
