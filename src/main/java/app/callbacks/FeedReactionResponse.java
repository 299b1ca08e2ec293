/*
 * Runs the second step of loading a feed's reactions. After a preceding step succeeds, it asks the
 * REST controller for the reaction using the controller's token and the feed id. A
 * MultiActionResponseListener of kind 0 then attaches the result to the feed and reports back
 * through the listener field.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

public final class FeedReactionResponse implements CoreController.ParsedResponse {

    public final FeedCtrl feedCtrl;

    public final FeedModel feed;

    public final CoreResponseListener listener;

    public FeedReactionResponse(FeedCtrl feedCtrl, FeedModel feedModel, CoreResponseListener coreResponseListener) {
        this.feedCtrl = feedCtrl;
        this.feed = feedModel;
        this.listener = coreResponseListener;
    }

    /**
     * An error of the incoming step reaches the listener.
     */
    @Override
    public final void onError(String s) {
        listener.onError(new VolleyError(s));
    }

    @Override
    public final void onSuccess(Object response) {
        // The string from the preceding step is cast but not sent; the token comes from feedCtrl
        // instead.
        String notificationToken = (String) response;
        ((APICtrl) FeedCtrl.getRest(feedCtrl)).getReaction(feedCtrl.getToken(), this.feed.getId(), new MultiActionResponseListener(this, 0));
    }
}
