/*
 * Finishes a social registration started from SignUpProfileFragment. On error it hides the
 * progress and toasts the message. On success it sends an analytics registration event when an
 * activity is attached, hides the progress, stores the user in the session when a context exists,
 * refreshes premium status, reports the sign-up type name and the user's token to profileListener,
 * then shows the thank-you page.
 */
package app.ui.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.network.CoreController;

public final class SignUpFacebookRegisterResponse implements CoreController.ParsedResponse {
    public final SignUpProfileFragment fragment;

    public SignUpFacebookRegisterResponse(SignUpProfileFragment fragment) {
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
        // A detached fragment has no activity, so the analytics event is skipped while the rest
        // still runs.
        if (fragment.getActivity() != null) {
            QualeBexAnalytics.getInstance(fragment.getActivity().getApplicationContext()).trackUserRegisteredWithFacebook(fragment.getActivity(), user);
        }
        fragment.setProgressVisible(false);
        if (fragment.getContext() != null) {
            fragment.session.updateSessionDetails(fragment, user, fragment.getContext());
        }
        // Runs even when the session update above was skipped for lack of a context.
        fragment.premiumUserController.fetchUserPremium();
        String name = fragment.userController.getSignUpType(fragment.signUpType);
        String token = user.getToken();
        // Tracking is reported before the thank-you page is shown.
        fragment.profileListener.onTracking(name, token);
        fragment.profileListener.showThankYouPage();
    }
}
