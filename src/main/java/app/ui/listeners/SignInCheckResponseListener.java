/*
 * Handles the reply to checking the entered reset code. When success is "true", it passes the
 * fragment's user data and pending value to eventListener.resetPassword, with a sign-up type taken
 * from the reset type. Otherwise it empties the six code fields, puts focus on the first one and
 * shows the description. On a network error, it shows the message or the generic server error,
 * then goes back.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ResetPasswordActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.ResetUserCodeFragment;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class SignInCheckResponseListener extends CoreResponseListener {

    private final ResetUserCodeFragment fragment;

    public SignInCheckResponseListener(final ResetUserCodeFragment aFragment) {
        super();
        fragment = aFragment;
    }

    @Override
    public final void onSuccess(Object aResponse) {
        JSONObject responseObject = (JSONObject) aResponse;
        Log.d("SignIn_Check", responseObject.toString());

        String success     = responseObject.optString("success");
        String description = responseObject.optString("description");
        if (success.equalsIgnoreCase("true")) {
            // An EMAIL reset type maps to SignUpType.EMAIL; every other reset type maps to MSISDN.
            fragment.eventListener.resetPassword(fragment.userData, fragment.pendingValue, fragment.resetType.equals(ResetPasswordActivity.ResetType.EMAIL.name()) ? SignActivity.SignUpType.EMAIL : SignActivity.SignUpType.MSISDN);
        } else {
            // The order matters: index 0 is the field that gets focus again after clearing.
            AppCompatEditText[] fields = new AppCompatEditText[]{fragment.codeField1, fragment.codeField2, fragment.codeField3, fragment.codeField4, fragment.codeField5, fragment.codeField6};

            for (AppCompatEditText field : fields) {
                field.setText("");
                // Focus is cleared from every field first, so the requestFocus below leaves the
                // cursor on the first field, ready for a new code.
                field.clearFocus();
            }

            if (fields[0] != null) {
                fields[0].requestFocus();
            }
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
        fragment.eventListener.onBackPressed();
    }
}
