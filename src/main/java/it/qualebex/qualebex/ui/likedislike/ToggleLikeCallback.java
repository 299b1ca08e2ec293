/*
 * Ends a like toggle started through a LikesViewCtrl. Success goes through
 * LikesViewCtrl.updateStatus, which applies the like to the controller's status. Failure works on
 * the LikeStatus captured when the request was made. In both cases the optional caller callback is
 * told last, after the views have been updated.
 */
package it.qualebex.qualebex.ui.likedislike;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

/**
 * Result of adding or removing a like: on success the status takes the new like and every view
 * and controller is told; on failure the status only stops loading. The caller's callback, when
 * given, hears the same outcome.
 */
public class ToggleLikeCallback implements CoreController.ParsedResponse<Like> {

    public final LikesViewCtrl controller;
    @Nullable
    public final CoreController.ParsedResponse<Like> callback;
    public final LikeStatus likeStatus;

    public ToggleLikeCallback(LikesViewCtrl controller, @Nullable CoreController.ParsedResponse<Like> callback, LikeStatus likeStatus) {
        this.controller = controller;
        this.callback = callback;
        this.likeStatus = likeStatus;
    }

    @Override
    public void onSuccess(Like like) {
        // updateStatus is static and takes the controller, so the same path serves single toggles
        // and pages of likes.
        LikesViewCtrl.updateStatus(controller, like);
        if (callback != null) {
            callback.onSuccess(like);
        }
    }

    @Override
    public void onError(String error) {
        // Clear loading before notifying and broadcasting, so listeners and other controllers
        // redraw the final state rather than a spinner.
        likeStatus.loading = false;
        likeStatus.notifyListeners();
        controller.broadcastChange(likeStatus);
        if (callback != null) {
            callback.onError(error);
        }
    }
}
