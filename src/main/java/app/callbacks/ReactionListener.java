/*
 * Handles the reply to a single reaction request. A true "success" flag wraps the "response"
 * object in a Reaction for the callback. A false or missing flag sends "description", or an empty
 * string, to onError. Transport errors pass their message through unchanged.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReactionListener extends CoreResponseListener
{
    private final CoreController.ParsedResponse callback;

    public ReactionListener(CoreController.ParsedResponse callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error)
    {
        String description = error.getMessage();
        callback.onError(description);
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        JSONObject json = (JSONObject) response;

        if (json.optBoolean("success"))
        {
            // A successful reply without a "response" object throws JSONException.
            JSONObject data = json.getJSONObject("response");

            Reaction reaction = new Reaction(data);
            callback.onSuccess(reaction);
        }
        else
        {
            String description = json.optString("description", "");
            callback.onError(description);
        }
    }
}
