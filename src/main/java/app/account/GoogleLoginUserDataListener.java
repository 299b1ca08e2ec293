package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

/**
 * This is the second step of Google login. It sets the session type to "oauth_google".
 */
public final class GoogleLoginUserDataListener extends CoreResponseListener {

    public final GoogleLoginListener parent;

    public GoogleLoginUserDataListener(final GoogleLoginListener parent) {
        super();
        this.parent = parent;
    }

    /** Manage the result of the user data request in an error case */
    @Override
    public final void onError(final VolleyError error) {
        parent.listener.onError(parent.controller.getView().getContext().getString(R.string.server_error));
    }

    /** Manage the result of the user data request in a succeed case */
    @Override
    public final void onSuccess(final Object object) {
        final JSONObject response = (JSONObject)object;
        JSONObject userJson = response.optJSONObject("response");
        // When "response" is missing, the error callback fires.
        if(userJson != null){
            try {
                // Requires models[0] to be set by GoogleLoginListener.onSuccess first.
                userJson.put("token", parent.models[0].getToken());
                userJson.put("type", "oauth_google");
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), GoogleLoginUserDataListener.class.getSimpleName());
            }
            parent.listener.onSuccess(new UserModel(userJson));
        } else {
            onError(null);
        }
    }
}
