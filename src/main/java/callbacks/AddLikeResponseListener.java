/*
 * Callback of the add-like request sent from the feed sheet. It shares the liked flag of
 * FeedDialogViewCtrl with the removal callback.
 */
package callbacks;

import android.widget.Toast;

import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

/**
 * Answer to a like sent from the feed sheet. On success the controller remembers the item as
 * liked, so the next tap on the same action removes the like; a failure is shown to the user.
 */
public final class AddLikeResponseListener implements CoreController.ParsedResponse<String> {

    public final FeedDialogViewCtrl controller;

    public AddLikeResponseListener(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String description) {
        controller.liked = true;
    }

    @Override
    public void onError(String error) {
        // A failed add leaves liked untouched, so the sheet still offers to add the like; the
        // message shown is the request's error text as received.
        Toast.makeText(controller.activity, error, Toast.LENGTH_SHORT).show();
    }
}
