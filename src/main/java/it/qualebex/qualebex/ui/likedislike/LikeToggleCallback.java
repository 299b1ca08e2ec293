/*
 * Tells one LikeViewCtrl how a bookmark request ended. It reads that controller's status, its
 * bookmark image (only to get a Context) and its pendingAnimation flag. The message for the screen
 * goes out as a local broadcast, not a direct call. Its action is the simple class name of the
 * hosting context, so only receivers registered under that name hear it.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

/**
 * Answer to a bookmark tap on a content footer. On success the footer is drawn from its status,
 * which now holds the new bookmark (and plays the bounce the tap asked for), and the screen shows
 * the message of its toaster ("added to", or "removed from" the favourites). On failure the
 * pending bounce is dropped and the error is shown; the status itself is restored by the
 * controller.
 */
public final class LikeToggleCallback implements CoreController.ParsedResponse<Like> {

    public final LikeViewCtrl likeViewCtrl;

    public LikeToggleCallback(LikeViewCtrl likeViewCtrl) {
        this.likeViewCtrl = likeViewCtrl;
    }

    @Override
    public void onSuccess(Like like) {
        // Without a status there is nothing to redraw, but the broadcast below is still sent.
        if (likeViewCtrl.status != null)
            likeViewCtrl.onChange(likeViewCtrl.status);
        Context context = likeViewCtrl.bookmarkImg.getContext();
        // The extra carries the final localized text, chosen by like.isEnabled(): true gives the
        // "added" string, false the "removed" one.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getClass().getSimpleName())
                .putExtra(LikeViewCtrl.LIKE_EXTRA, context.getString(like.isEnabled()
                        ? R.string.added_to_favourite : R.string.removed_from_favourite)));
    }

    @Override
    public void onError(String error) {
        // Clearing the flag first means the next redraw does not play the bounce for a change that
        // never happened.
        likeViewCtrl.pendingAnimation = false;
        Toast.makeText(likeViewCtrl.bookmarkImg.getContext(), error, Toast.LENGTH_LONG).show();
    }
}
