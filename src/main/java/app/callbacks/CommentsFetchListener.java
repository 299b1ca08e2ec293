/*
 * Turns each entry of the reply's "objects" array into a Comment, keeping array order. For a guest
 * session, CommentsCtrl.buildRootComments turns the flat list into root comments, which are
 * delivered at once. For a logged-in user the whole flat list goes to ctrl.getReactions with the
 * options' base URL and the same listener, which then receives the final result.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the fetched comments and, when the user is logged in, loads the reactions on them.
 */
public final class CommentsFetchListener extends CoreDefaultErrorResponseListener
{
    /**
     * Listener for the final comment list; the constructor's callback argument goes to the base
     * class for error handling.
     */
    private final CoreController.ParsedResponse callback;

    private final CommentsOptions options;

    private final CommentsCtrl ctrl;

    public CommentsFetchListener(CommentsCtrl ctrl,
                                 CoreController.ParsedResponse callback,
                                 CommentsOptions data,
                                 CoreController.ParsedResponse listener)
    {
        super(callback);

        this.options = data;
        this.ctrl = ctrl;
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        List<Comment> comments = new ArrayList<>();

        // A reply without "objects" throws JSONException; an empty array gives an empty list that
        // still follows the branch below.
        JSONArray array = json.getJSONArray("objects");

        for (int i = 0; i < array.length(); ++i)
        {
            JSONObject item = array.getJSONObject(i);
            Comment comment = new Comment(item);
            comments.add(comment);
        }

        if (!ctrl.getSession().isLoggedIn())
        {
            List<Comment> rootComments = CommentsCtrl.buildRootComments(ctrl, comments);
            callback.onSuccess(rootComments);
        }
        else
        {
            ctrl.getReactions(options.getBaseUrl(), comments, callback);
        }
    }
}
