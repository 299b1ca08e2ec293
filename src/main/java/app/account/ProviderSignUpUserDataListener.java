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
 * This is the second step of provider sign-up. The session type is the provider name given to the
 * parent.
 */
public final class ProviderSignUpUserDataListener extends CoreResponseListener {

    public final ProviderSignUpListener parent;

    public ProviderSignUpUserDataListener(final ProviderSignUpListener parent) {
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
        final JSONObject apiJson = (JSONObject)object;
        JSONObject userJson = apiJson.optJSONObject("response");
        // When "response" is missing, the error callback fires.
        if(userJson != null){
            try {
                // Requires models[0] to be set by ProviderSignUpListener.onSuccess first.
                userJson.put("token", parent.models[0].getToken());
                userJson.put("type", parent.provider);
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), ProviderSignUpUserDataListener.class.getSimpleName());
            }
            parent.listener.onSuccess(new UserModel(userJson));
        } else {
            parent.listener.onError(parent.controller.getView().getContext().getString(R.string.server_error));
        }
    }
}
