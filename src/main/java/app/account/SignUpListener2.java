/*
 * Handles the sign-up reply. A reply marked successful becomes a UserModel stored in the shared
 * one-slot array, and is followed by a user-data request whose reply goes to UserDataListener. A
 * failed reply or a network error goes to the request's callback as a message.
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

public final class SignUpListener2 extends CoreDefaultErrorResponseListener {
    public final FacebookSignUpRequest request;
    public final UserModel[] users;

    public SignUpListener2(FacebookSignUpRequest request, CoreController.ParsedResponse parsedResponse, UserModel[] userModelArr) {
        super(parsedResponse);
        this.request = request;
        this.users = userModelArr;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Passes Volley's message through when there is one, and otherwise uses the localized
        // server-error string from the view's context.
        if (volleyError.getMessage() != null) {
            this.request.callback.onError(volleyError.getMessage());
        } else {
            request.callback.onError(request.userController.getView().getContext().getString(R.string.server_error));
        }
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        JSONObject jsonObject = (JSONObject) obj;
        // optBoolean gives false when "success" is missing or not a boolean, so such replies take
        // the error path. getString throws JSONException out of onSuccess if "description" is
        // absent.
        if (!jsonObject.optBoolean("success")) {
            this.request.callback.onError(jsonObject.getString("description"));
        } else {
            // The user must be stored before the next request, because UserDataListener reads
            // users[0] to copy the token into the final model.
            this.users[0] = new UserModel(jsonObject.getJSONObject("response"));
            ((APICtrl) UserController.getRest(this.request.userController)).getUserData(this.users[0].getToken(), new UserDataListener(this));
        }
    }
}
