/*
 * Handles the reply to a comment creation. On success it builds a child Comment only when the
 * server marks the new comment visible. The child uses the server's id, the session's user, the
 * content id from the options and the parent comment; otherwise null goes to the listener. Errors
 * become a message string, falling back to the localized saving-error text when the error has
 * none.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentCreateListener extends CoreDefaultErrorResponseListener
{
    private final CommentsCtrl ctrl;

    /**
     * Receives the parsed result; the constructor's callback argument is given to the base class
     * instead.
     */
    private final CoreController.ParsedResponse callback;

    private final String type;

    private final CommentsOptions options;

    private final Comment comment;

    public CommentCreateListener(CommentsCtrl ctrl,
                                 CoreController.ParsedResponse callback,
                                 CoreController.ParsedResponse listener,
                                 String type, CommentsOptions options,
                                 Comment comment)
    {
        super(callback);

        this.ctrl = ctrl;
        this.callback = listener;
        this.type = type;
        this.options = options;
        this.comment = comment;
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

        Comment child = null;

        // An invisible comment yields null, so the listener must accept a null result. A reply
        // missing the "response" object or its "visible" key throws JSONException here.
        if (json.getJSONObject("response").getBoolean("visible"))
        {
            String commentId = json.getJSONObject("response").getString("id");
            UserModel userModel = ctrl.getSession().getUser();
            String contentId = options.getContentId();
            child = new Comment(userModel, type, commentId, contentId, comment);
        }

        callback.onSuccess(child);
    }
}
