/*
 * Turns the outcome of a comment status request into one message string for the listener. On
 * failure the base class handles the error first, then the listener gets the error's message or
 * the localized loading-error text. On success it gets the response's "description", or "OK" when
 * that key is missing.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class CommentStatusListener extends CoreDefaultErrorResponseListener
{
    private final CommentsCtrl ctrl;

    /**
     * Holds the constructor's listener argument; the callback argument goes to the base class
     * only.
     */
    private final CoreController.ParsedResponse callback;

    public CommentStatusListener(CommentsCtrl ctrl,
                                 CoreController.ParsedResponse callback,
                                 CoreController.ParsedResponse listener)
    {
        super(callback);

        this.ctrl = ctrl;
        this.callback = listener;
    }

    @Override
    public void onError(final VolleyError error)
    {
        super.onError(error);

        String description = error.getMessage() == null ? ctrl.getView().getContext().getString(R.string.error_loading) : error.getMessage();

        callback.onError(description);
    }

    @Override
    public void onSuccess(final Object response)
    {
        JSONObject json = (JSONObject) response;

        String description = json.optString("description", "OK");

        callback.onSuccess(description);
    }
}
