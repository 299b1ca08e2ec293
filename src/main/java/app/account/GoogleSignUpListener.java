/*
 * Handles the backend reply to the sign-up call made by GoogleSignUpRequest, reaching the
 * controller and the outer listener through that parent. On success it stores the new UserModel in
 * models[0] and requests the user's data with its token, handing this object to a
 * GoogleSignUpUserDataListener. On failure it reports the Volley message, the server_error string
 * or the reply's "description".
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignUpListener extends CoreDefaultErrorResponseListener {

    /**
     * Supplies the controller used for the follow-up request and the listener that receives every
     * outcome.
     */
    public final GoogleSignUpRequest parent;

    public final UserModel[] models;

    public GoogleSignUpListener(final GoogleSignUpRequest parent, final CoreController.ParsedResponse listener, final UserModel[] models) {
        super(listener);
        this.parent = parent;
        this.models = models;
    }


    /** Manage the result of the Google login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // A Volley error with no message falls back to the localized server_error string.
        if (error.getMessage() != null) {
            parent.listener.onError(error.getMessage());
        } else {
            parent.listener.onError(parent.controller.getView().getContext().getString(R.string.server_error));
        }
    }

    /** Manage the result of the Google login in a succeed case */
    @Override
    public final void onSuccess(final Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        if (response.optBoolean("success")) {

            // getJSONObject throws JSONException when "response" is missing.
            models[0] = new UserModel(response.getJSONObject("response"));

            ((APICtrl) UserController.getRest(parent.controller))
                    .getUserData(models[0].getToken(), new GoogleSignUpUserDataListener(this));
        } else {
            // Unlike the login listeners, this reports "description" rather than "code"; getString
            // throws JSONException if it is absent.
            parent.listener.onError(response.getString("description"));
        }
    }
}
