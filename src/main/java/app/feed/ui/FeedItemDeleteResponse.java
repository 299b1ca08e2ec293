/*
 * After a delete succeeds, removes the item from the screen that hosts the dialog and tells other
 * screens through local broadcasts. The host activity decides the path. A MainActivity showing
 * FeedFragment updates that fragment directly. A PublicProfileActivity updates itself and notifies
 * MainActivity receivers. A ContentActivity notifies both ContentActivity and MainActivity
 * receivers, then finishes.
 */
package app.feed.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

public final class FeedItemDeleteResponse implements CoreController.ParsedResponse {
    public final FeedDialogViewCtrl controller;

    public FeedItemDeleteResponse(FeedDialogViewCtrl feedDialogViewCtrl) {
        this.controller = feedDialogViewCtrl;
    }

    /**
     * Failures are ignored: nothing is removed and no message is shown.
     */
    public final void onError(String str) {
    }

    public final void onSuccess(Object parsed) {
        // The fragment check guards the cast; if another fragment is showing, nothing is removed
        // on this path.
        if ((this.controller.activity instanceof MainActivity) && (((MainActivity) this.controller.activity).getCurrentFragment() instanceof FeedFragment)) {
            ((FeedFragment) ((MainActivity) this.controller.activity).getCurrentFragment()).onFeedItemRemove(this.controller.contentId.getId());
        }
        if (this.controller.activity instanceof PublicProfileActivity) {
            ((PublicProfileActivity) this.controller.activity).onFeedItemRemove(this.controller.contentId.getId());
            // Receivers registered for the "MainActivity" action get FEED_CONTENT_DELETE set to
            // true and the item id under FOLLOW_CONTENT_ID.
            LocalBroadcastManager.getInstance(this.controller.activity).sendBroadcast(new Intent("MainActivity").putExtra("FEED_CONTENT_DELETE", true).putExtra("FOLLOW_CONTENT_ID", this.controller.contentId.getId()));
        }
        if (this.controller.activity instanceof ContentActivity) {
            LocalBroadcastManager.getInstance(this.controller.activity).sendBroadcast(new Intent("ContentActivity").putExtra("FEED_CONTENT_DELETE", true).putExtra("FOLLOW_CONTENT_ID", this.controller.contentId.getId()));
            LocalBroadcastManager.getInstance(this.controller.activity).sendBroadcast(new Intent("MainActivity").putExtra("FEED_CONTENT_DELETE", true).putExtra("FOLLOW_CONTENT_ID", this.controller.contentId.getId()));
            // Finishing comes after both broadcasts, since the activity is the Context used to
            // send them.
            this.controller.activity.finish();
        }
    }
}
