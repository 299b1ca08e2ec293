/*
 * Callback for a string network response tied to one FeedDialogViewCtrl. On success it sets the
 * profile screen's isRegistering flag and follow view, then records FOLLOW on the controller; on
 * any other activity only the controller changes.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Result of following a user from the feed sheet: a public profile on screen switches to the
 * followed state. A failure only shows a toast.
 */
public class DescErrorWatcher extends CoreResponseListener<String> {

    public final FeedDialogViewCtrl controller;

    public DescErrorWatcher(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        if (controller.activity instanceof PublicProfileActivity) {
            PublicProfileActivity profile = (PublicProfileActivity) controller.activity;
            profile.isRegistering = true;
            profile.onFollowView(true);
        }
        controller.followStatus = FeedDialogViewCtrl.Follow.FOLLOW;
    }

    @Override
    public void onError(VolleyError error) {
        // The toast uses a fixed server error text, not the error's message.
        Toast.makeText(controller.activity, R.string.server_error, Toast.LENGTH_SHORT).show();
    }
}
