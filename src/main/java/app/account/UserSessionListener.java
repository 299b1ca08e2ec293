/*
 * Builds a UserModel from a user-data reply for a caller that already holds a token. Before
 * parsing, the object under "response" is given this listener's token and type, and the resulting
 * model goes to listener. Errors pass through to listener unchanged.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

public final class UserSessionListener extends CoreResponseListener {
    public final CoreResponseListener listener;
    public final String token;
    public final String type;


    public UserSessionListener(final String token, final String type, final CoreResponseListener listener) {
        this.token = token;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onError(final VolleyError error) {
        listener.onError(error);
    }

    @Override
    public void onSuccess(final Object response) throws JSONException {
        JSONObject result = (JSONObject) response;
        JSONObject responseObj = result.optJSONObject("response");

        if (responseObj != null) {
            // Adding token and type first lets the model be built from a single object that holds
            // both the server's fields and these two values.
            try { //add values to the response
                responseObj.put("token", token);
                responseObj.put("type", type);
            } catch (JSONException e) {
                String simpleName = UserSessionListener.class.getSimpleName();
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), simpleName);
            }

            //Create a new UserModel
            UserModel userModel = new UserModel(responseObj);

            //and pass it to the listener
            listener.onSuccess(userModel);
        }
    }
}
