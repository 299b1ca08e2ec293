/*
 * Response listener for a like request on one piece of content. onError shows the error text in a
 * toast and puts the like icon and count back to the values held in reaction, undoing an
 * optimistic liked display. onSuccess does not touch the views; it sends a local broadcast
 * carrying the content id and a count one higher than reaction holds. The Reaction object itself
 * is never changed here.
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

public final class LikeReactionListener extends CoreResponseListener {

    public final ToolbarViewController controller;

    public final String contentId;

    public final Reaction reaction;

    public LikeReactionListener(final ToolbarViewController controller, final String contentId, final Reaction reaction) {
        super();
        this.controller = controller;
        this.contentId  = contentId;
        this.reaction   = reaction;
    }

    @Override
    public final void onError(final VolleyError error) {
        // restore the previous (not liked) state
        Toast.makeText(controller.likeButton.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        // The outline icon is the not-liked look; the filled one is used by the unlike listener.
        controller.likeImage.setImageResource(AppResources.drawable.bitmap_comment_like);
        // The count shown is the unmodified server-side value from reaction, e.g. 3 stays 3,
        // undoing any increment shown on click.
        controller.likeCount.setText(String.valueOf(reaction.getReactions()));
        // A zero count hides the label with GONE rather than showing "0".
        controller.likeCount.setVisibility(reaction.getReactions() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSuccess(final Object response) {
        Context context = controller.likeButton.getContext();
        // The intent action is the simple class name of the button's context, so only receivers
        // registered under that exact name get the event.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getClass().getSimpleName())
            .putExtra("FEED_CONTENT_EVENT", true)
            .putExtra("FEED_LIKE_ACTION", true)
            .putExtra("FOLLOW_CONTENT_ID", contentId)
            .putExtra("FOLLOW_IS_REACTION", true)
            .putExtra("FOLLOW_REACTION", reaction.getReactions() + 1)
        );
    }
}
