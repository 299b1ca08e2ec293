/*
 * Turns a page of Like models into LikeStatus objects held by a LikesViewCtrl, then passes the
 * list on. Each item goes through the same static updateStatus used for single toggles, so a
 * status already on screen is updated in place.
 */
package it.qualebex.qualebex.ui.likedislike;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a page of the user's bookmarks. Each Like updates, or creates, the controller's status
 * of its content, and the caller gets those statuses in the order of the page.
 */
public final class UserLikesCallback implements CoreController.ParsedResponse<List<Like>> {

    public final LikesViewCtrl controller;
    public final CoreController.ParsedResponse<List<LikeStatus>> callback;

    public UserLikesCallback(LikesViewCtrl controller, CoreController.ParsedResponse<List<LikeStatus>> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Like> likes) {
        ArrayList<LikeStatus> statuses = new ArrayList<>();
        // One status per like, in page order. An empty page yields an empty list that is still
        // delivered.
        for (Like like : likes)
            statuses.add(LikesViewCtrl.updateStatus(controller, like));
        // The callback is required here, since it is called without a null check.
        callback.onSuccess(statuses);
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }
}
