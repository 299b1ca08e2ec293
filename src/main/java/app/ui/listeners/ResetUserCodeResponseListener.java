/*
 * Handles the reply to a request for a reset code. When showToast is set, it shows the reply
 * description, with a "+" put before the first number for any reset type other than EMAIL. Three
 * result codes from UserController send the fragment back. The requesting flag is set to false
 * after every success and every error.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.ResetPasswordActivity;
import it.qualebex.qualebex.ui.fragments.ResetUserCodeFragment;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ResetUserCodeResponseListener extends CoreResponseListener {

    private final ResetUserCodeFragment fragment;
    /**
     * Fixed per instance; when false, the description is neither read nor shown.
     */
    private final boolean               showToast;

    public ResetUserCodeResponseListener(final ResetUserCodeFragment aFragment, final boolean aShowToast) {
        super();
        fragment  = aFragment;
        showToast = aShowToast;
    }

    @Override
    public final void onSuccess(Object aResponse) {
        JSONObject responseObject = (JSONObject) aResponse;
        Log.d("ResetUserCode", responseObject.toString());
        String code        = responseObject.optString("code");
        if (showToast) {
            String description = responseObject.optString("description");
            if (fragment.resetType.equals(ResetPasswordActivity.ResetType.EMAIL.name())) {
                Toast.makeText(fragment.getContext(), description, Toast.LENGTH_LONG).show();
            } else {
                // Prefix the first number in the description with "+"
                Matcher matcher   = Pattern.compile("[^0-9]*([0-9]+).*").matcher(description);
                String regexGroup = null;
                // The pattern must match the whole description. Because "." does not match line
                // breaks, a description with a line break after the first number keeps regexGroup
                // null and is shown unchanged.
                if (matcher.matches() && !matcher.group().isEmpty()) {
                    regexGroup = matcher.group(1);
                }

                if (regexGroup != null && !regexGroup.isEmpty()) {
                    // replaceAll prefixes every place the digit run occurs, even inside a longer
                    // number: group "12" turns "12 or 312" into "+12 or 3+12". Digits have no
                    // special regex meaning, so the group acts as literal text.
                    description = description.replaceAll(regexGroup, "+"+regexGroup);

                    Toast.makeText(fragment.getContext(), description, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getContext(), description, Toast.LENGTH_LONG).show();
                }
            }
        }

        // Checked whether or not a toast was shown; each comparison ignores case.
        if (code.equalsIgnoreCase(UserController.USER_ALREADY_REGISTERED) || code.equalsIgnoreCase(UserController.USER_ALREADY_REGISTERED_BY_OAUTH) || code.equalsIgnoreCase(UserController.INVALID_FIELDS)) {
            fragment.eventListener.onBackPressed();
        }
        fragment.requesting = false;
    }

    @Override
    public final void onError(VolleyError error) {
        if (error.getMessage() != null) {
            Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
        }

        fragment.requesting = false;
    }
}
