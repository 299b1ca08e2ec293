/*
 * Handles a login reply in two steps. A successful reply is stored as a UserModel in
 * loginState.userHolder[0], and its token is then used to fetch the full user data through
 * UserFetchListener. A failed reply goes straight to loginState.listener with its description.
 */
package app.account;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener extends CoreDefaultErrorResponseListener {
    public final SignUpListener loginState;

    public LoginResponseListener(final SignUpListener loginState, final CoreController.ParsedResponse cb) {
        super(cb);
        this.loginState = loginState;
    }

    @Override
    public void onSuccess(final Object response) throws JSONException {
        JSONObject result = (JSONObject) response;
        boolean reqResult = result.optBoolean("success");
        if (reqResult) {
            // The model must be stored before the fetch starts, because UserFetchListener reads
            // the token back from userHolder[0].
            loginState.userHolder[0] = new UserModel(result.getJSONObject("response"));

            APICtrl apiCtrl = (APICtrl) UserController.getRest(loginState.userCtrl);
            //Request the user data with the new token

            apiCtrl.getUserData(loginState.userHolder[0].getToken(), new UserFetchListener(LoginResponseListener.this));

        } else {
            loginState.listener.onError(result.getString("description"));
        }
    }
}
