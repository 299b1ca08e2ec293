/*
 * Handles the reply to a sign-up code request made for SignUpUserCodeFragment. On error it toasts
 * the message, or a generic server-error text, goes back and clears codeSent. On success it can
 * show the server's description, goes back for three result codes, and always clears codeSent so
 * another resend is allowed.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignUpUserCodeFragment;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class SignUpCodeResponseListener extends CoreResponseListener {
    public final SignUpUserCodeFragment fragment;
    /**
     * True shows the server's description as a toast on success; the resend click passes false.
     */
    public final boolean showDescription;

    public SignUpCodeResponseListener(SignUpUserCodeFragment fragment, boolean showDescription) {
        this.fragment = fragment;
        this.showDescription = showDescription;
    }

    @Override
    // it.qualebex.network.rest.CoreResponseListener
    public final void onError(VolleyError volleyError) {
        Toast makeText;
        // A VolleyError with no message shows the server_error string instead.
        if (volleyError.getMessage() == null) {
            makeText = Toast.makeText(fragment.getContext(), R.string.server_error, Toast.LENGTH_LONG);
        } else {
            makeText = Toast.makeText(fragment.getContext(), volleyError.getMessage(), Toast.LENGTH_LONG);
        }
        makeText.show();
        fragment.listener.onBackPressed();
        // Cleared after going back, so the resend button works again.
        fragment.codeSent = false;
    }

    @Override
    // it.qualebex.network.rest.CoreResponseListener
    public final void onSuccess(Object result) {
        JSONObject response = (JSONObject) result;
        Log.d("SignUp_Start", response.toString());
        // optString returns "" for a missing code, so the equalsIgnoreCase checks below never see
        // null and simply match nothing.
        String code = response.optString("code");
        boolean z = this.showDescription;
        if (z) {
            String responseDescription = response.optString("description");
            if (fragment.signUpType.equals(SignActivity.SignUpType.EMAIL)) {
                Toast.makeText(fragment.getContext(), responseDescription, Toast.LENGTH_LONG).show();
            } else {
                // prefix the first number found in the description with "+"
                Matcher matcher = Pattern.compile("[^0-9]*([0-9]+).*").matcher(responseDescription);
                // matches() needs the whole text to fit, and group 1 takes the first digit run.
                // For example, "sent to 12345" gives "12345". A line break after the number makes
                // matches() fail, because . does not match newlines by default, and the raw text
                // is shown.
                String str = null;
                if (matcher.matches() && !matcher.group().isEmpty()) {
                    str = matcher.group(1);
                }
                if (str == null || str.isEmpty()) {
                    Toast.makeText(fragment.getContext(), responseDescription, Toast.LENGTH_LONG).show();
                } else {
                    // replaceAll changes every place that digit run appears, for example "12 or
                    // 12" becomes "+12 or +12". Digits have no regex meaning, so the run is
                    // matched literally.
                    Toast.makeText(fragment.getContext(), responseDescription.replaceAll(str, "+".concat(str)), Toast.LENGTH_LONG).show();
                }
            }
        }
        // These three codes mean the sign-up cannot continue with this contact, so the screen goes
        // back.
        if (code.equalsIgnoreCase(UserController.USER_ALREADY_REGISTERED) || code.equalsIgnoreCase(UserController.USER_ALREADY_REGISTERED_BY_OAUTH) || code.equalsIgnoreCase(UserController.INVALID_FIELDS)) {
            fragment.listener.onBackPressed();
        }
        fragment.codeSent = false;
    }
}
