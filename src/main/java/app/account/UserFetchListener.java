/*
 * Finishes the login begun by LoginResponseListener. The fetched user object under "response"
 * receives the login token and the sign-up type, is turned into a UserModel, and is passed to the
 * login listener. A reply without that object, or any network error, gives the listener the
 * server_error message instead.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

public final class UserFetchListener extends CoreResponseListener {

    public final LoginResponseListener loginHolder;

    public UserFetchListener(final LoginResponseListener loginHolder) {
        this.loginHolder = loginHolder;
    }

    @Override
    public void onError(final VolleyError error) {
        loginHolder.loginState.listener.onError(loginHolder.loginState.userCtrl.getView().getContext().getString(R.string.server_error));
    }

    @Override
    public void onSuccess(final Object response) {
        JSONObject result = (JSONObject) response;
        JSONObject responseObj = result.optJSONObject("response");
        // When "response" is missing, the error callback is called.
        if (responseObj != null) {
            try { //add values to the response
                // The token comes from the model stored by LoginResponseListener, so the user data
                // carries the same token the fetch used.
                responseObj.put("token", loginHolder.loginState.userHolder[0].getToken());
                responseObj.put("type", loginHolder.loginState.signUpType);
            } catch (JSONException e) {
                String simpleName = UserFetchListener.class.getSimpleName();
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), simpleName);
            }

            //Create a new UserModel
            UserModel userModel = new UserModel(responseObj);

            //and pass it to the listener
            loginHolder.loginState.listener.onSuccess(userModel);
        } else {
            // onError ignores its argument, so null is enough to reuse the server_error path.
            onError(null);
        }
    }
}
