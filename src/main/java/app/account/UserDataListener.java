/*
 * Final stage of the sign-up chain. It adds the session token from the sign-up step and the login
 * type to the reply's "response" object, then reports the resulting UserModel to the original
 * callback. A network error, or a reply without a "response" object, is reported as a generic
 * server error.
 */
package app.account;

import com.android.volley.VolleyError;

import app.logging.StringHelpersKt;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDataListener extends CoreResponseListener {
    public final SignUpListener2 signUpListener;

    public UserDataListener(SignUpListener2 signUpListener) {
        this.signUpListener = signUpListener;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        FacebookSignUpRequest request = this.signUpListener.request;
        // Volley's error detail is ignored, so the caller always gets the localized server-error
        // message.
        request.callback.onError(request.userController.getView().getContext().getString(R.string.server_error));
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // optJSONObject returns null when the key is missing or its value is not an object.
        JSONObject response = jsonObject.optJSONObject("response");
        if (response != null) {
            try {
                response.put("token", signUpListener.users[0].getToken());
                response.put("type", "oauth_facebook");
            } catch (JSONException e) {
                String simpleName = UserDataListener.class.getSimpleName();
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), simpleName);
            }
            // Still runs if a put fails, so the model may lack the token; when "response" is
            // absent the error callback fires.
            signUpListener.request.callback.onSuccess(new UserModel(response));
        } else {
            // Passing null works here because onError never reads its argument.
            onError(null);
        }
    }
}
