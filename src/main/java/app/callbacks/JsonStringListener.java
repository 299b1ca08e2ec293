/*
 * Parses a raw string reply as JSON and routes it by its "success" flag. True sends "description"
 * to onSuccess; false or a missing flag sends it to onError, with an empty string when
 * "description" is absent. Transport errors pass their message straight through, and that message
 * may be null.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStringListener extends CoreResponseListener
{
    private final CoreController.ParsedResponse  callback;

    public JsonStringListener(CoreController.ParsedResponse  callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error)
    {
        callback.onError(error.getMessage());
    }

    @Override
    public void onSuccess(Object response) throws JSONException
    {
        String result = (String) response;
        // Text that is not valid JSON throws JSONException from this constructor.
        JSONObject json = new JSONObject(result);
        String description;

        if (json.optBoolean("success"))
        {
            description = json.optString("description", "");
            callback.onSuccess(description);
        }
        else
        {
            description = json.optString("description", "");
            callback.onError(description);
        }
    }
}
