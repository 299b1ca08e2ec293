/*
 * Finishes the Facebook sign-up chain. It adds the token that the parent saved in models[0], and
 * the type "oauth_facebook", to the returned user JSON, then passes a new UserModel to the
 * parent's outer listener. Network errors and replies without a "response" object both report the
 * localized server_error string.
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

public final class FacebookSignUpUserDataListener extends CoreResponseListener {

    /**
     * Supplies the shared models array, the outer listener and the controller; models[0] must
     * already hold the sign-up model when onSuccess runs.
     */
    public final FacebookSignUpListener parent;

    public FacebookSignUpUserDataListener(final FacebookSignUpListener parent) {
        super();
        this.parent = parent;
    }

    /** Manage the result of the Facebook login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // The Volley message is ignored here, so the outer listener always gets the generic server
        // error.
        parent.listener.onError(parent.controller.getView().getContext().getString(R.string.server_error));
    }

    /** Manage the result of the Facebook login in a succeed case */
    @Override
    public final void onSuccess(final Object object) {
        final JSONObject response = (JSONObject)object;
        JSONObject userJson = response.optJSONObject("response");
        // When "response" is missing, the error callback fires.
        if(userJson != null){
            try {
                // If either put fails, the error is only logged and the model is still built,
                // possibly without the token or type.
                userJson.put("token", parent.models[0].getToken());
                userJson.put("type", "oauth_facebook");
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), FacebookSignUpUserDataListener.class.getSimpleName());
            }
            // Success goes to the parent's outer listener, the same one that receives every error
            // in the chain.
            parent.listener.onSuccess(new UserModel(userJson));
        } else {
            parent.listener.onError(parent.controller.getView().getContext().getString(R.string.server_error));
        }
    }
}
