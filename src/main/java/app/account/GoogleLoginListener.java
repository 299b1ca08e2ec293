/*
 * Handles the backend reply to a Google login as the first of two requests. On success it builds a
 * UserModel from the "response" object and keeps it in the shared one-slot models array. It then
 * requests the user's data with that token through the REST controller, handing this object to a
 * GoogleLoginUserDataListener that builds the final model. Network failures and replies flagged as
 * failed reach the outer listener as one error string.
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

public final class GoogleLoginListener extends CoreDefaultErrorResponseListener {

    public final UserController controller;

    /**
     * One-slot array filled here in onSuccess and read by the follow-up listener for the token.
     */
    public final UserModel[] models;

    public final CoreController.ParsedResponse listener;


    public GoogleLoginListener(final UserController controller,
                        final CoreController.ParsedResponse errorListener,
                        final UserModel[] models,
                        final CoreController.ParsedResponse listener) {
        super(errorListener);
        this.controller = controller;
        this.models = models;
        this.listener = listener;
    }


    /** Manage the result of the Google login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // Sends the Volley message when there is one; otherwise sends the localized server_error
        // string.
        listener.onError(error.getMessage() != null ? error.getMessage() :
                controller.getView().getContext().getString(R.string.server_error));
    }

    /** Manage the result of the Google login in a succeed case */
    @Override
    public final void onSuccess(final Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        // A missing or non-boolean "success" reads as false, so the reply is treated as a failure.
        if (response.optBoolean("success")) {

            // Throws JSONException when "response" is absent, and the user-data request is then
            // never made.
            models[0] = new UserModel(response.getJSONObject("response"));

            ((APICtrl) UserController.getRest(controller))
                    .getUserData(models[0].getToken(), new GoogleLoginUserDataListener(this));
        } else {
            // When "code" is absent the listener receives an empty string.
            final String responseCode = response.optString("code");
            listener.onError(responseCode);
        }
    }
}
