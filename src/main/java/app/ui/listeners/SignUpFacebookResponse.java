/*
 * Completes a social sign-in reply for SignUpProfileFragment. A failure hides the progress
 * indicator and toasts the message. A parsed UserModel is sent to analytics when an activity is
 * attached and saved into the session when a context exists. Then the premium status is fetched,
 * profileListener gets the sign-up type name and token, and the thank-you page is shown.
 */
package app.ui.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.network.CoreController;

public final class SignUpFacebookResponse implements CoreController.ParsedResponse {
    public final SignUpProfileFragment fragment;

    public SignUpFacebookResponse(SignUpProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onError(String message) {
        fragment.setProgressVisible(false);
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onSuccess(Object data) {
        UserModel user = (UserModel) data;
        // Skipped once the fragment is detached; the remaining steps still run.
        if (fragment.getActivity() != null) {
            QualeBexAnalytics.getInstance(fragment.getActivity().getApplicationContext()).trackUserRegisteredWithFacebook(fragment.getActivity(), user);
        }
        fragment.setProgressVisible(false);
        if (fragment.getContext() != null) {
            // Only with a context; without one the user is not stored in the session here.
            fragment.session.updateSessionDetails(fragment, user, fragment.getContext());
        }
        // Runs whether or not the session update happened.
        fragment.premiumUserController.fetchUserPremium();
        String name = fragment.userController.getSignUpType(fragment.signUpType);
        String token = user.getToken();
        fragment.profileListener.onTracking(name, token);
        fragment.profileListener.showThankYouPage();
    }
}
