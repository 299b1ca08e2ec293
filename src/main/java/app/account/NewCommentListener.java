/*
 * Handles the backend reply to posting a new comment. When the reply's response.visible is true,
 * it builds a Comment from the session user, the posted text, the returned id, the content id from
 * the options and the stored comment. When visible is false, the listener receives null. Network
 * errors report the Volley message or the localized error_saving string.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewCommentListener extends CoreDefaultErrorResponseListener {

    public final CommentsDialogViewCtrl view;

    public final CoreController.ParsedResponse listener;

    /**
     * Passed unchanged as the last argument of the new Comment and not read otherwise.
     */
    public final Comment comment;

    public final String text;

    public final CommentsOptions options;


    public NewCommentListener(final CommentsDialogViewCtrl view,
                       final CoreController.ParsedResponse errorListener,
                       final CoreController.ParsedResponse listener,
                       final String text, final CommentsOptions options, final Comment comment) {
        // errorListener goes to the base class; results and errors from this class go to listener.
        super(errorListener);

        this.view = view;
        this.listener = listener;
        this.text = text;
        this.options = options;
        this.comment = comment;
    }


    @Override
    public final void onError(final VolleyError error) {
        // Falls back to the error_saving string when the Volley error has no message.
        final String message = error.getMessage() != null ? error.getMessage() :
                view.getView().getContext().getString(AppResources.string.error_saving);

        listener.onError(message);
    }

    @Override
    public final void onSuccess(Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        // Stays null when the comment is not visible, so listener.onSuccess(null) is a normal
        // outcome callers must handle.
        Comment result = null;

        // No "success" flag is checked here; getJSONObject and getBoolean throw JSONException if
        // "response" or "visible" is missing.
        if (response.getJSONObject("response").getBoolean("visible")) {
            final String id = response.getJSONObject("response").getString("id");

            // The author is the user of the dialog's current session, not a value from the reply.
            final UserModel commentAuthor = view.getSession().getUser();
            final String contentId = options.getContentId();
            result = new Comment(commentAuthor, text, id, contentId, comment);
        }
        listener.onSuccess(result);
    }
}
