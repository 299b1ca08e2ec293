/*
 * Passes both outcomes of a reaction read straight on to the wrapped callback, unchanged and with
 * no handling of its own.
 */
package it.qualebex.qualebex.ui.likedislike;

import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.network.CoreController;

/**
 * Hands the reaction of an item, as read by LikeCtrl.getReaction, to the caller's callback.
 */
public final class ReactionResponseListener implements CoreController.ParsedResponse<Reaction> {

    /**
     * Must not be null: both methods call it without a check.
     */
    public final CoreController.ParsedResponse<Reaction> callback;

    public ReactionResponseListener(CoreController.ParsedResponse<Reaction> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Reaction reaction) {
        callback.onSuccess(reaction);
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }
}
