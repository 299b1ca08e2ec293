/*
 * Callback of the like-state request made before the feed sheet's item menu opens. It writes the
 * state into FeedDialogViewCtrl, rebuilds the magazine rows from it and only then opens the sheet,
 * so the rows shown agree with liked.
 */
package callbacks;

import android.util.Log;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

/**
 * Receives the like (bookmark) state of the item whose top menu was tapped. The state is kept on
 * the controller, and the sheet is filled with the save or remove row that matches it.
 */
public final class FetchIdsCallback implements CoreController.ParsedResponse<Like> {

    public final FeedDialogViewCtrl controller;

    public FetchIdsCallback(FeedDialogViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Like like) {
        FeedDialogViewCtrl ctrl = this.controller;
        // liked is set first because getMagazineTypeItemList takes it to pick the save or remove
        // row.
        ctrl.liked = like.isEnabled();
        ctrl.feedItems = Feed.getMagazineTypeItemList(ctrl.activity, ctrl.liked);
        // The data is set before opening, so the sheet does not open on the previous item's rows.
        ctrl.feedSheetDialog.setData(ctrl.feedItems);
        // Opening is a no-op when the sheet is already expanded, as after the FeedType overload
        // of onTopMenuClick.
        ctrl.feedSheetDialog.onOpenDialog();
    }

    @Override
    public void onError(String error) {
        // Without the like state the sheet is not opened, so no row can act on a wrong state.
        Log.e(FetchIdsCallback.class.getSimpleName(), "Like state not loaded: " + error);
    }
}
