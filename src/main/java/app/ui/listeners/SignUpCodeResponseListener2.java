/*
 * Handles the server's answer to a sign-up verification code. A success flag of "true" moves the
 * flow on to password creation with the fragment's contact, extra text and sign-up type; otherwise
 * the six code boxes are reset and the server's description is shown. A network error shows its
 * own message, or a generic server-error text when it has none.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.SignUpUserCodeFragment;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

public final class SignUpCodeResponseListener2 extends CoreResponseListener {

    public final SignUpUserCodeFragment fragment;

    public SignUpCodeResponseListener2(SignUpUserCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {

        JSONObject response = (JSONObject) object;
        Log.d("SignUp_Check", response.toString());
        // optString returns an empty string for a missing key, so a reply without success takes
        // the failure branch, and one without description shows an empty toast.
        String success = response.optString("success");
        String description = response.optString("description");

        // Compared ignoring case, so "TRUE" or "True" also count as success.
        if (success.equalsIgnoreCase("true")) {
            fragment.listener.createPassword(fragment.contact, fragment.extraText, fragment.signUpType);
        } else {
            final AppCompatEditText[] inputs = {
                    fragment.codeInput1,
                    fragment.codeInput2,
                    fragment.codeInput3,
                    fragment.codeInput4,
                    fragment.codeInput5,
                    fragment.codeInput6
            };

            for (final AppCompatEditText codeInput : inputs) {
                codeInput.setText("");
                codeInput.clearFocus();
            }

            // Focus returns to the first box so the code can be typed again from the start.
            if (inputs[0] != null) {
                inputs[0].requestFocus();
            }

            Toast.makeText(fragment.getContext(),
                    description,
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (error.getMessage() != null) {
            Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }
}
