/*
 * Completes the Google sign-up chain. It copies the token stored in models[0] and the type
 * "oauth_google" into the returned user JSON and passes a new UserModel to the request's outer
 * listener, reached through parent.parent. Network errors and replies without "response" both
 * report the server_error string.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

public final class GoogleSignUpUserDataListener extends CoreResponseListener {

    /**
     * Provides models[0] with the sign-up token, and through its own parent the controller and the
     * outer listener.
     */
    public final GoogleSignUpListener parent;

    public GoogleSignUpUserDataListener(final GoogleSignUpListener parent) {
        super();
        this.parent = parent;
    }

    /** Manage the result of the Google login in a succeed case */
    @Override
    public final void onSuccess(final Object object) {
        final JSONObject response = (JSONObject)object;
        JSONObject userJson = response.optJSONObject("response");
        // When "response" is missing, the error callback is reported instead.
        if(userJson != null){
            try {
                // A failed put is only logged, and the model is built even without the token or
                // type.
                userJson.put("token", parent.models[0].getToken());
                userJson.put("type", "oauth_google");
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), GoogleSignUpUserDataListener.class.getSimpleName());
            }
            // The outer listener here is the one given to GoogleSignUpRequest, two levels up.
            parent.parent.listener.onSuccess(new UserModel(userJson));
        } else {
            parent.parent.listener.onError(parent.parent.controller.getView().getContext().getString(R.string.server_error));
        }
    }

    /** Manage the result of the Google login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // The Volley error's message is not used; the generic server_error string is always sent.
        parent.parent.listener.onError(parent.parent.controller.getView().getContext().getString(R.string.server_error));
    }
}
