/*
 * Holds the LikesViewCtrl whose statuses it changes: success hands each Like to the static
 * updateStatus, while error walks the controller's statuses list itself and ends each pending load
 * by hand.
 */
package it.qualebex.qualebex.ui.likedislike;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the batch like lookup started by LikesViewCtrl.fetchAll: every like that comes back
 * updates (or creates) its status and is told to the views and the other controllers.
 */
public final class FetchIdsCallback implements CoreController.ParsedResponse<List<Like>> {

    public final LikesViewCtrl controller;

    public FetchIdsCallback(LikesViewCtrl controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(List<Like> likes) {
        // Contents missing from the returned list are not touched, so their statuses stay loading
        // after a success.
        for (Like like : likes) {
            LikesViewCtrl.updateStatus(controller, like);
        }
    }

    /**
     * The statuses still marked as loading stop loading, so their views no longer show a request
     * in flight; the next bind of such a view asks again only if it is loading.
     */
    @Override
    public void onError(String error) {
        // A copy is iterated, since a listener may touch the status list while being notified.
        for (LikeStatus status : new ArrayList<>(controller.statuses)) {
            if (status.isLoading()) {
                // The flag is cleared before listeners and the other controllers are told, so they
                // read the final state.
                status.loading = false;
                status.notifyListeners();
                controller.broadcastChange(status);
            }
        }
    }
}
