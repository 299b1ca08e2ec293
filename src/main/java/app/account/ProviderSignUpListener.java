/*
 * Handles the backend reply to a sign-up through a provider named by a string. On success it
 * stores the new UserModel in models[0] and requests the user's data with its token, handing this
 * object to a ProviderSignUpUserDataListener, which later writes the provider as the user's
 * "type". A failed reply whose code equals USER_NOT_REGISTERED, ignoring case, is reported as that
 * marker. Other failed replies report their "description", and network errors report the Volley
 * message or the server_error string.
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

public final class ProviderSignUpListener extends CoreDefaultErrorResponseListener {

    public final UserController controller;

    public final UserModel[] models;

    /**
     * Read by the follow-up listener and stored in the user JSON as "type".
     */
    public final String provider;

    public final CoreController.ParsedResponse listener;


    public ProviderSignUpListener(final UserController controller,
                           final CoreController.ParsedResponse errorListener,
                           final UserModel[] models,
                           final String provider,
                           final CoreController.ParsedResponse listener) {
        super(errorListener);

        this.controller = controller;
        this.models = models;
        this.provider = provider;
        this.listener = listener;
    }


    /** Manage the result of the Provider login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // A null Volley message is replaced by the localized server_error string.
        listener.onError(error.getMessage() != null ?
                error.getMessage() :
                controller.getView().getContext().getString(R.string.server_error));
    }

    /** Manage the result of the Provider login in a succeed case */
    @Override
    public final void onSuccess(final Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        // A missing or non-boolean "success" counts as a failure.
        if (response.optBoolean("success")) {

            // Throws JSONException when "response" is absent, and no user-data request is then
            // sent.
            models[0] = new UserModel(response.getJSONObject("response"));

            ((APICtrl) UserController.getRest(controller))
                    .getUserData(models[0].getToken(), new ProviderSignUpUserDataListener(this));
        } else {

            // optString returns "" when "code" is absent, which never equals the marker, so such
            // replies fall through to the description.
            final boolean userNotRegistered = response.optString("code")
                    .equalsIgnoreCase(UserController.USER_NOT_REGISTERED);

            // An unregistered user gets a single onError call with the USER_NOT_REGISTERED
            // marker. Any other failure reports the description.
            if (userNotRegistered) {
                // The early return keeps the description from also being reported for this case.
                listener.onError(UserController.USER_NOT_REGISTERED);
                return;
            }
            // getString throws JSONException when "description" is missing.
            listener.onError(response.getString("description"));
        }
    }
}
