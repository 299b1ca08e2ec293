package it.qualebex.qualebex.ui.likedislike;

import android.widget.Toast;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;

/**
 * Answer to a bookmark tap on a content footer. On success the footer is drawn from its status,
 * which now holds the new bookmark (and plays the bounce the tap asked for). On failure the
 * pending bounce is dropped and the error is shown; the status itself is restored by the
 * controller.
 */
public final class LikeToggleCallback implements CoreController.ParsedResponse<Like> {

    public final LikeViewCtrl likeViewCtrl;

    public LikeToggleCallback(LikeViewCtrl likeViewCtrl) {
        this.likeViewCtrl = likeViewCtrl;
    }

    @Override
    public void onSuccess(Like like) {
        if (likeViewCtrl.status != null)
            likeViewCtrl.onChange(likeViewCtrl.status);
    }

    @Override
    public void onError(String error) {
        likeViewCtrl.pendingAnimation = false;
        Toast.makeText(likeViewCtrl.bookmarkImg.getContext(), error, Toast.LENGTH_LONG).show();
    }
}
