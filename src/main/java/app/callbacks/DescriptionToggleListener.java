/*
 * Turns each object of the reply's "response" array into a Like, keeping array order, and passes
 * the list to the listener. Errors go through the base class with the callback argument.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DescriptionToggleListener extends CoreDefaultErrorResponseListener
{
    private final CoreController.ParsedResponse callback;

    public DescriptionToggleListener(final CoreController.ParsedResponse callback, final CoreController.ParsedResponse listener)
    {
        super(callback);

        this.callback = listener;
    }

    @Override
    public void onSuccess(final Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;
        
        List<Like> likes = new ArrayList<Like>();

        // A missing "response" array throws JSONException; an empty one yields an empty list.
        JSONArray array = json.getJSONArray("response");

        for (int i = 0; i < array.length(); i++)
            likes.add(new Like(array.getJSONObject(i)));

        callback.onSuccess(likes);
    }
}
