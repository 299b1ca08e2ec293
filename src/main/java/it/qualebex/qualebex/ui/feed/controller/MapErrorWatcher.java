/*
 * Callback for a string network response tied to one FeedDialogViewCtrl, whose contentId id is
 * used as the blocked user's id. Success picks its path by the controller's activity. The main
 * screen removes the user's cards itself and stops there. Every other activity sends a local
 * broadcast, and a public profile first shows the block.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Result of adding a user to the ignore list from the feed sheet. On the home feed the user's
 * items go at once; on a profile the profile shows the blocked state; from a profile or a content
 * page the home feed is also told by broadcast. A failure only shows a toast.
 */
public class MapErrorWatcher extends CoreResponseListener<String> {

    public final FeedDialogViewCtrl controller;

    public MapErrorWatcher(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        String userId = controller.contentId.getId();
        if (controller.activity instanceof MainActivity) {
            ((MainActivity) controller.activity).onFeedBlockUser(userId);
            // Returning here means the main screen is not also sent the broadcast.
            return;
        }
        if (controller.activity instanceof PublicProfileActivity) {
            ((PublicProfileActivity) controller.activity).setIsBlock(true);
        }
        // The broadcast action is MainActivity's simple class name, with the block flag set and
        // the user id under the content id key.
        LocalBroadcastManager.getInstance(controller.activity).sendBroadcast(new Intent(MainActivity.class.getSimpleName())
                .putExtra(LikeViewCtrl.FEED_BLOCK_USER, true)
                .putExtra(LikeViewCtrl.CONTENT_ID, userId));
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(controller.activity, R.string.server_error, Toast.LENGTH_SHORT).show();
    }
}
