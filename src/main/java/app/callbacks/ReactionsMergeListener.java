/*
 * Applies the server's per-comment reaction flags to an existing comment list. It then gives the
 * listener either that flat list or, when merge is set, the root comments built by
 * CommentsCtrl.buildRootComments. A failed request still reaches the listener's onSuccess with the
 * unchanged comments, so the listener sees no error from this lookup.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReactionsMergeListener extends CoreDefaultErrorResponseListener
{
    private final CommentsCtrl ctrl;

    private final List comments;

    private final boolean merge;

    private final CoreController.ParsedResponse callback;

    public ReactionsMergeListener(CommentsCtrl ctrl,
                                  CoreController.ParsedResponse callback,
                                  List comments,
                                  boolean merge,
                                  CoreController.ParsedResponse listener)
    {
        super(callback);

        this.ctrl = ctrl;
        this.comments = comments;
        this.merge = merge;
        this.callback = listener;
    }

    @Override
    public void onError(VolleyError error)
    {
        List data = merge ? CommentsCtrl.buildRootComments(ctrl, comments) : comments;
        callback.onSuccess(data);
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        JSONArray array = json.getJSONArray("response");

        Log.d("reaction", "commentAccount " + comments.size());

        // Each comment is checked against every array entry by id, so the work is comments times
        // entries. When an id appears twice the last match wins, and comments with no match keep
        // their current liked state.
        for (Object elem : comments)
        {
            Comment comment = (Comment)elem;
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject item = array.getJSONObject(i);

                if (comment.getId().equals(item.getString("id")))
                {
                    boolean reaction = item.optBoolean("reaction", false);
                    comment.setLiked(reaction);
                }
            }
        }

        List data = merge ? CommentsCtrl.buildRootComments(ctrl, comments) : comments;
        callback.onSuccess(data);
    }
}
