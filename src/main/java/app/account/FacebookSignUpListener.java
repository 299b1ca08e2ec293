/*
 * Handles the backend reply to a Facebook sign-up as the first of two requests. On success it
 * builds a UserModel from the "response" object and stores it in the shared one-slot models array.
 * It then asks the REST controller for the user's data with that model's token, handing a
 * FacebookSignUpUserDataListener built on this object to finish the chain. Network failures and
 * replies the backend marks as failed reach the outer listener as a single error string.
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

public final class FacebookSignUpListener extends CoreDefaultErrorResponseListener {

    public final UserController controller;

    /**
     * One-slot array shared with the follow-up listener, which reads models[0] for the token after
     * this listener has filled it.
     */
    public final UserModel[] models;

    public final CoreController.ParsedResponse listener;


    public FacebookSignUpListener(final UserController controller,
                           final CoreController.ParsedResponse errorListener,
                           final UserModel[] models,
                           final CoreController.ParsedResponse listener) {
        super(errorListener);
        this.controller = controller;
        this.models = models;
        this.listener = listener;
    }


    /** Manage the result of the Facebook login in an error case */
    @Override
    public final void onError(final VolleyError error) {
        // The Volley message is preferred; when it is null, the localized server_error string is
        // sent instead.
        listener.onError(error.getMessage() != null ? error.getMessage() :
                controller.getView().getContext().getString(R.string.server_error));
    }

    /** Manage the result of the Facebook login in a succeed case */
    @Override
    public final void onSuccess(final Object object) throws JSONException {
        final JSONObject response = (JSONObject) object;
        // optBoolean yields false when "success" is absent or is not a boolean, so such replies
        // take the error branch.
        if (response.optBoolean("success")) {

            // getJSONObject throws JSONException when "response" is missing, and that exception
            // propagates out of onSuccess.
            models[0] = new UserModel(response.getJSONObject("response"));

            ((APICtrl) UserController.getRest(controller))
                    .getUserData(models[0].getToken(), new FacebookSignUpUserDataListener(this));
        } else {
            // optString returns an empty string when "code" is absent, so the listener may receive
            // "".
            final String responseCode = response.optString("code");
            listener.onError(responseCode);
        }
    }
}
