/*
 * Handles the reply to a comment save request. A true "success" flag wraps the stored content id
 * and type, with the reply, into a CommentsOptions for the listener. A false flag sends the
 * server's "description" to the listener's onError. Transport errors are reported with their own
 * message or the localized saving-error text.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentSaveListener extends CoreDefaultErrorResponseListener
{
    private final CommentsCtrl ctrl;

    /**
     * Listener for parsed results; the constructor's separate callback argument is passed to the
     * base class.
     */
    private final CoreController.ParsedResponse callback;

    private final String contentId;

    private final String contentType;

    public CommentSaveListener(CommentsCtrl ctrl,
                               CoreController.ParsedResponse callback,
                               CoreController.ParsedResponse listener,
                               String contentId, String contentType)
    {
        super(callback);

        this.ctrl = ctrl;
        this.callback = listener;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public void onError(VolleyError error)
    {
        String description = error.getMessage() != null ? error.getMessage() : ctrl.getView().getContext().getString(R.string.error_saving);
        callback.onError(description);
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        if (json.getBoolean("success"))
        {
            callback.onSuccess(new CommentsOptions(contentId, contentType, json));
        }
        else
        {
            // A failed reply without "description" throws JSONException here instead of reaching
            // onError.
            String description = json.getString("description");
            callback.onError(description);
        }
    }
}
