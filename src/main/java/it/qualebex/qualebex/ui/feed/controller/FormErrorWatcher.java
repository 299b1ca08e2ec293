/*
 * Callback for a string network response tied to one FeedDialogViewCtrl, the mirror of the follow
 * result: it writes false and UNFOLLOW where that one writes true and FOLLOW. Unlike the follow
 * result, it also sets the profile's follow status directly.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Result of unfollowing a user from the feed sheet: a public profile on screen switches back to
 * the followable state, so the next tap follows again. A failure only shows a toast.
 */
public class FormErrorWatcher extends CoreResponseListener<String> {

    public final FeedDialogViewCtrl controller;

    public FormErrorWatcher(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        if (controller.activity instanceof PublicProfileActivity) {
            PublicProfileActivity profile = (PublicProfileActivity) controller.activity;
            profile.isRegistering = false;
            profile.onFollowView(false);
            profile.setFollowStatus(FeedDialogViewCtrl.Follow.UNFOLLOW);
        }
        // The controller is set to UNFOLLOW whichever activity it belongs to.
        controller.followStatus = FeedDialogViewCtrl.Follow.UNFOLLOW;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(controller.activity, R.string.server_error, Toast.LENGTH_SHORT).show();
    }
}
