/*
 * Handles the user-data reply after a login whose token and login type are already known. It
 * writes both into the returned user JSON, builds a UserModel through UserModel.fromJson and hands
 * it to the listener. A network error or a reply without a "response" object reports the localized
 * server_error string.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.StringHelpersKt;

public final class LoginUserDataListener extends CoreResponseListener {

    /**
     * Written into the user JSON as "type" next to the token, so the model records how the user
     * logged in.
     */
    public final String type;

    public final String token;

    public final UserController controller;

    public final CoreController.ParsedResponse listener;

    public LoginUserDataListener(final UserController controller, final String token, final String type,
                          final CoreController.ParsedResponse listener) {
        super();
        this.controller = controller;
        this.token = token;
        this.type = type;
        this.listener = listener;
    }

    /** Manage user json network error */
    @Override
    public final void onError(final VolleyError error) {
        // The Volley error is not read, so the message is always the generic server error.
        listener.onError(controller.getView().getContext().getString(R.string.server_error));
    }

    /** Setup user and return success message */
    @Override
    public final void onSuccess(final Object object) {
        final JSONObject response = (JSONObject)object;
        JSONObject userJson = response.optJSONObject("response");
        // When "response" is missing, the error callback fires.
        if(userJson != null){
            try {
                // A failed put is only logged, and the model is still built from whatever JSON
                // results.
                userJson.put("token", token);
                userJson.put("type", type);
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to update user session ", e.getLocalizedMessage(), LoginUserDataListener.class.getSimpleName());
            }

            // Builds the model by serializing the JSON and calling UserModel.fromJson, rather than
            // the JSONObject constructor the other listeners use.
            final UserModel model = UserModel.fromJson(userJson.toString());
            listener.onSuccess(model);
        } else {
            // onError ignores its argument, so passing null here just sends the server_error
            // string.
            onError(null);
        }
    }
}
