/*
 * Handles the reply to a comment update. A true "success" flag builds a new Comment from the
 * server's response id, the session user, the options' content id, the type and the given comment,
 * then passes it to the callback. A false flag forwards the server's description as an error. It
 * extends CoreResponseListener directly, so the single callback receives both results and errors.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentUpdateListener extends CoreResponseListener
{
    private final CommentsCtrl ctrl;

    private final CoreController.ParsedResponse callback;

    private final String type;

    private final CommentsOptions options;

    private final Comment comment;

    public CommentUpdateListener(CommentsCtrl ctrl,
                                 CoreController.ParsedResponse callback,
                                 String type, CommentsOptions options,
                                 Comment comment)
    {
        this.ctrl = ctrl;
        this.callback = callback;
        this.type = type;
        this.options = options;
        this.comment = comment;
    }

    @Override
    public void onError(VolleyError error)
    {
        // Uses the error's own message when present, otherwise the localized saving-error text
        // from the controller's view context.
        String description = error.getMessage() != null ? error.getMessage() : ctrl.getView().getContext().getString(R.string.error_saving);
        callback.onError(description);
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        Log.d("updateComment", json.toString());

        if (json.getBoolean("success"))
        {
            // A successful reply without a "response" object or its "id" string throws
            // JSONException from here.
            String commentId = json.getJSONObject("response").getString("id");
            UserModel userModel = ctrl.getSession().getUser();
            String contentId = options.getContentId();

            Comment c = new Comment(userModel, type, commentId, contentId, comment);

            callback.onSuccess(c);
        }
        else
        {
            String description = json.getString("description");
            callback.onError(description);
        }
    }
}
