/*
 * Ends the follow or unfollow round trip that the controller started. The controller's pending
 * flag, progress view and adapter are shared with this callback, and both outcomes end in finish,
 * so the flag is always cleared. The feed's subscribed state changes only on success, so the
 * redraw after an error puts the row's buttons back to what the feed still says.
 */
package tagactions;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.tags.TagsViewController;
import it.qualebex.network.rest.CoreResponseListener;

/**
 * Answer to a follow (kind 0) or unfollow (kind 1) of a related feed. Success stores the new
 * state on the feed; either way the pending flag and the progress view are cleared and the list
 * is redrawn from the feeds' state.
 */
public final class SubscriptionCallback extends CoreResponseListener<String> {

    public final TagsViewController controller;
    public final FeedModel item;
    public final int kind;

    public SubscriptionCallback(TagsViewController controller, FeedModel item, int kind) {
        this.controller = controller;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        // A kind other than 0 or 1 leaves the feed unchanged, but the pending state below is still
        // cleared.
        switch (kind) {
            case 0:
                item.setIsSubscribe(true);
                break;
            case 1:
                item.setIsSubscribe(false);
                break;
        }
        finish();
    }

    @Override
    public void onError(VolleyError error) {
        // The toast needs a context, so it is skipped when the controller has no view.
        if (controller.view != null) {
            Toast.makeText(controller.view.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * The adapter and view are null once the controller was unbound from its layout.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void finish() {
        // Cleared unconditionally and before the null checks, so the flag is reset even when the
        // views are gone.
        controller.pending = false;
        if (controller.progressView != null) {
            controller.progressView.setVisibility(View.GONE);
        }
        if (controller.adapter != null) {
            controller.adapter.notifyDataSetChanged();
        }
    }
}
