/*
 * Parses every entry of the reply's "objects" array into a Comment, in array order. A guest
 * session gets root comments from CommentsCtrl.buildRootComments right away. A logged-in session
 * hands the flat list, the options' base URL and the listener to ctrl.getReactions, which delivers
 * the result later.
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

public final class CommentsReactionsListener extends CoreDefaultErrorResponseListener
{
    private final CommentsCtrl ctrl;

    /**
     * Receives the final list; the constructor's callback argument is only used by the base class.
     */
    private final CoreController.ParsedResponse callback;

    private final CommentsOptions options;

    public CommentsReactionsListener(CommentsCtrl ctrl,
                                     CoreController.ParsedResponse callback,
                                     CommentsOptions data,
                                     CoreController.ParsedResponse listener)
    {
        super(callback);

        this.ctrl = ctrl;
        this.options = data;
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        List<Comment> list = new ArrayList<>();

        // Missing "objects" throws JSONException; an empty array produces an empty comment list.
        JSONArray array = json.getJSONArray("objects");

        for (int i = 0; i < array.length(); ++i)
        {
            Comment item = new Comment(array.getJSONObject(i));
            list.add(item);
        }

        if (!ctrl.getSession().isLoggedIn())
        {
            List<Comment> comments = CommentsCtrl.buildRootComments(ctrl, list);
            callback.onSuccess(comments);
        }
        else
        {
            ctrl.getReactions(options.getBaseUrl(), list, callback);
        }
    }
}
