/*
 * Counterpart of AddLikeResponseListener: both write the shared liked flag of FeedDialogViewCtrl,
 * and this one clears it when the removal succeeds.
 */
package callbacks;

import android.widget.Toast;

import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

/**
 * Answer to the like removal started from the feed sheet. On success the controller knows the item
 * is no longer liked, so the next tap adds the like again; a failure is shown to the user.
 */
public final class ReactionResponseListener implements CoreController.ParsedResponse<String> {

    public final FeedDialogViewCtrl controller;

    public ReactionResponseListener(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        // The response text is ignored; success alone clears the flag.
        controller.liked = false;
    }

    @Override
    public void onError(String error) {
        // The like is still there, so liked keeps its value.
        Toast.makeText(controller.activity, error, Toast.LENGTH_SHORT).show();
    }
}
