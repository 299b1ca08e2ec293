/*
 * Handles the server reply to a reset-password request. A success field equal to "true", in any
 * case, moves the fragment's listener on to sign-in. Any other value, including a missing field
 * that optString turns into an empty string, shows the description in a long toast. On a network
 * error, it shows the error message, or the generic server error when there is none, then goes
 * back.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.ResetPasswordFragment;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class ResetPasswordResponseListener extends CoreResponseListener {

    private final ResetPasswordFragment fragment;

    public ResetPasswordResponseListener(final ResetPasswordFragment aFragment) {
        super();
        fragment = aFragment;
    }

    @Override
    public final void onSuccess(Object aResponse) {
        // The cast needs a JSONObject response; any other type throws ClassCastException.
        JSONObject responseObject = (JSONObject) aResponse;
        Log.d("SignUp", responseObject.toString());
        String success     = responseObject.optString("success");
        String description = responseObject.optString("description");
        if (success.equalsIgnoreCase("true")) {
            fragment.resetPasswordListener.signIn();
        } else {
            Toast.makeText(fragment.getContext(), description, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (error.getMessage() != null) {
            Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
        }
        fragment.resetPasswordListener.onBackPressed();
    }
}
