/*
 * Builds a Like for every element of the reply's "response" array and passes the list to the
 * listener. Element i is paired with the i-th stored id under the stored content type. Errors go
 * through the base class.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LikeWithIdsListener extends CoreDefaultErrorResponseListener
{
    private final CoreController.ParsedResponse callback;

    /**
     * Must hold String ids in the same order as the server's reply, at least one per element. With
     * ids "a","b" and two elements, the Likes come out for a, then b.
     */
    private final ArrayList ids;

    private final String contentType;

    public LikeWithIdsListener(CoreController.ParsedResponse callback, ArrayList ids, String contentType, CoreController.ParsedResponse listener)
    {
        super(callback);

        this.callback = listener;
        this.ids = ids;
        this.contentType = contentType;
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        List<Like> likes = new ArrayList<Like>();

        JSONArray array = json.getJSONArray("response");

        for (int i = 0; i < array.length(); i++)
        {
            JSONObject elem = array.getJSONObject(i);
            ContentId contentId = new ContentId((String)ids.get(i), contentType);

            likes.add(new Like(contentId, elem));
        }

        callback.onSuccess(likes);
    }
}
