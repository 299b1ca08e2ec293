/*
 * Checks a session reply's "success" flag. When it is true, callback receives the user already
 * held in the controller's session rather than anything parsed from the reply. Otherwise callback
 * gets the reply's description, or error_loading when there is none. Network errors are left to
 * the inherited handling.
 */
package app.account;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class SessionUserListener extends CoreDefaultErrorResponseListener {
    public final UserController userCtrl;
    public final CoreController.ParsedResponse callback;

    public SessionUserListener(final UserController userCtrl, final CoreController.ParsedResponse listener, final CoreController.ParsedResponse callback) {
        super(listener);
        this.userCtrl = userCtrl;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object response) {
        JSONObject result = (JSONObject) response;
        boolean reqResult = result.optBoolean("success");
        if (reqResult) {
            callback.onSuccess(userCtrl.getSession().getUser());
        } else {
            callback.onError(result.optString("description", userCtrl.getView().getContext().getString(R.string.error_loading)));
        }
    }
}
