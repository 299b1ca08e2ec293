/*
 * Refreshes the user's profile. On a true "success" flag it takes the "response" object and copies
 * email, token and street number from the session's current user into it. It then passes a new
 * UserModel built from that object to the callback. A false flag sends the description to onError;
 * transport errors send their message or the localized loading-error text.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

public final class UserDataListener2 extends CoreResponseListener
{
    private final UserCtrl userCtrl;

    private final CoreController.ParsedResponse callback;

    public UserDataListener2(UserCtrl userCtrl, CoreController.ParsedResponse callback)
    {
        this.userCtrl = userCtrl;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error)
    {
        String description = error.getMessage() == null ?
            userCtrl.getView().getContext().getString(R.string.error_loading) :
            error.getMessage();

        callback.onError(description);
        Log.d("getUserData", String.valueOf(error.getMessage()));
    }

    @Override
    public void onSuccess(Object response)
    {
        JSONObject json = (JSONObject) response;

        Log.d("getUserData", json.toString());

        if (json.optBoolean("success"))
        {
            JSONObject data = json.optJSONObject("response");

            // A successful reply without a "response" object calls neither onSuccess nor onError,
            // so the callback gets no answer.
            if (data != null)
            {
                // A JSONException while copying the fields is only logged. The UserModel is still
                // built from whatever was put before the failure.
                try
                {
                    UserModel user = userCtrl.session.getUser();

                    data.put("email", user.getEmail());
                    data.put("token", user.getToken());
                    data.put("number", user.getStreetNumber());
                }
                catch (JSONException e)
                {
                    String className = UserDataListener2.class.getSimpleName();
                    StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), className);
                }

                callback.onSuccess(new UserModel(data));
            }
        }
        else
        {
            callback.onError(json.optString("description"));
        }
    }
}
