/*
 * Handles the backend reply to editing a comment. It logs the raw reply. When "success" is true,
 * it builds a Comment from the session user, the new text, the id returned in "response", the
 * content id from the options and the stored comment, and passes it to the listener. Otherwise the
 * reply's "description" becomes the error. Network errors report the Volley message or the
 * error_saving string.
 */
package app.account;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCommentListener extends CoreResponseListener {

    public final CommentsDialogViewCtrl view;

    public final CoreController.ParsedResponse listener;

    public final String text;

    public final CommentsOptions options;

    public final Comment comment;


    public UpdateCommentListener(final CommentsDialogViewCtrl view, final CoreController.ParsedResponse listener,
                          final String text, final CommentsOptions options, final Comment comment) {

        // Unlike NewCommentListener, this takes no separate error listener, so every failure goes
        // through listener.
        super();

        this.view = view;
        this.listener = listener;
        this.text = text;
        this.options = options;
        this.comment = comment;
    }

    @Override
    public final void onError(final VolleyError error) {
        // A Volley error without a message falls back to the localized error_saving string.
        final String message = error.getMessage() != null ? error.getMessage() :
                view.getView().getContext().getString(AppResources.string.error_saving);

        listener.onError(message);
    }

    @Override
    public final void onSuccess(final Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        // The whole reply is written to the debug log under the tag "updateComment".
        Log.d("updateComment", response.toString());
        // getBoolean throws JSONException when "success" is absent, where the login listeners use
        // optBoolean and default to false.
        if (response.getBoolean("success")) {
            // Only the id is taken from the reply; the text comes from this listener.
            final String id = response.getJSONObject("response").getString("id");

            final UserModel commentAuthor = view.getSession().getUser();
            final String contentId = options.getContentId();
            listener.onSuccess(new Comment(commentAuthor, text, id, contentId, comment));
        } else {
            // getString throws JSONException when a failed reply has no "description".
            listener.onError(response.getString("description"));
        }
    }
}
