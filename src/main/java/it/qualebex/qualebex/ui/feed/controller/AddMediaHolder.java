/*
 * Callback for a network request that answers with a string, wired to one FeedDialogViewCtrl whose
 * activity and blockStatus it reads and writes. Success writes the controller's state before
 * touching the profile screen, so the controller is updated even when another activity is on
 * screen.
 */
package it.qualebex.qualebex.ui.feed.controller;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Answer to "stop ignoring this user" picked in the feed sheet. On success the user counts as not
 * blocked any more, and a public profile on screen switches back to its follow button; a failure
 * is shown as a toast.
 */
public final class AddMediaHolder extends CoreResponseListener<String> {

    public final FeedDialogViewCtrl controller;

    public AddMediaHolder(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        controller.blockStatus = FeedDialogViewCtrl.Block.NOT_BLOCKED;
        if (controller.activity instanceof PublicProfileActivity)
            ((PublicProfileActivity) controller.activity).setIsBlock(false);
    }

    @Override
    public void onError(VolleyError error) {
        // The toast text is the Volley error's own message.
        Toast.makeText(controller.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
