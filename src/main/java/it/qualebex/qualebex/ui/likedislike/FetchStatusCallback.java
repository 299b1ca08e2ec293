/*
 * Per-content callback: it keeps the ContentId so that on error, when no Like comes back, it can
 * find the status the request was started for.
 */
package it.qualebex.qualebex.ui.likedislike;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

/**
 * Answer to the bookmark state of one content. The Like read is stored in the controller's status,
 * which tells its views and the other controllers; on failure the status only stops loading.
 */
public final class FetchStatusCallback implements CoreController.ParsedResponse<Like> {

    public final LikesViewCtrl controller;
    public final ContentId contentId;

    public FetchStatusCallback(LikesViewCtrl controller, ContentId contentId) {
        this.controller = controller;
        this.contentId = contentId;
    }

    @Override
    public void onSuccess(Like like) {
        LikesViewCtrl.updateStatus(controller, like);
    }

    @Override
    public void onError(String error) {
        LikeStatus status = controller.findStatus(contentId);
        // A null status is skipped and nothing is notified.
        if (status != null) {
            // loading is cleared before notifying, so listeners and other controllers see the
            // request as finished.
            status.loading = false;
            status.notifyListeners();
            controller.broadcastChange(status);
        }
    }
}
