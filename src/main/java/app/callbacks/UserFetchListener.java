/*
 * Builds a UserModel from the reply's "response" object through UserModel.fromJson and passes it
 * to the callback. Error messages pass through unchanged and may be null.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class UserFetchListener extends CoreResponseListener
{
    private final CoreController.ParsedResponse callback;

    public UserFetchListener(CoreController.ParsedResponse callback)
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
    public void onSuccess(Object response)
    {
        JSONObject json = (JSONObject) response;
        JSONObject data = json.optJSONObject("response");

        // When the reply has no "response" object the callback is not called at all.
        if (data != null)
        {
            UserModel user = UserModel.fromJson(data.toString());
            callback.onSuccess(user);
        }
    }
}
