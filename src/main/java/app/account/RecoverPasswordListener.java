/*
 * Sends a password-recovery request once an earlier step succeeds. The stored email, msisdn, names
 * and password go to recoverPassword together with the controller's token, and the result goes to
 * listener. A failure of the earlier step is wrapped in a VolleyError, so listener receives both
 * outcomes through one interface.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

public final class RecoverPasswordListener implements CoreController.ParsedResponse {
    public final UserController userCtrl;
    public final String email;
    public final String msisdn;
    public final String firstName;
    public final String lastName;
    public final String password;
    /**
     * Receives the final recovery result as well as any error from the earlier step.
     */
    public final CoreResponseListener listener;

    public RecoverPasswordListener(final UserController userCtrl, final String email, final String msisdn,
                                   final String firstName, final String lastName, final String password, final CoreResponseListener listener) {
        this.userCtrl = userCtrl;
        this.email = email;
        this.msisdn = msisdn;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.listener = listener;
    }

    /**
     * An error of the preceding request reaches the recovery listener.
     */
    @Override
    public void onError(final String msg) {
        listener.onError(new VolleyError(msg));
    }

    /**
     * The earlier step's response is not read; the token is taken from userCtrl at the time of
     * this call.
     */
    @Override
    public void onSuccess(final Object response) {
        ((APICtrl) UserController.getRest(userCtrl)).recoverPassword(userCtrl.getToken(),
                "it.qualebex.cataniatoday", userCtrl.deviceSdk, "7.5.4.1", email, msisdn, firstName, lastName, password, listener);
    }
}
