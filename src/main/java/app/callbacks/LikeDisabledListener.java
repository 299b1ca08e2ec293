/*
 * On success, marks the stored Like as disabled and hands that same, now changed, instance to the
 * listener. Errors are left to the base class, which was given the callback argument.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class LikeDisabledListener extends CoreDefaultErrorResponseListener
{

    private final Like like;
    private final CoreController.ParsedResponse callback;

    public LikeDisabledListener(CoreController.ParsedResponse callback, Like like, CoreController.ParsedResponse listener)
    {
        super(callback);
        this.like = like;
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response)
    {
        JSONObject element = (JSONObject) response;

        like.setEnabled(false);
        callback.onSuccess(like);
    }
}
