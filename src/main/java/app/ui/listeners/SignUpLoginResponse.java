/*
 * Handles the reply to a username and password login from SignUpProfileFragment. An error hides
 * the progress and toasts the message. A success logs the login in analytics when an activity is
 * attached, hides the progress, stores the user in the session when a context exists, fetches
 * premium status, reports the sign-up type and token to profileListener, and opens the thank-you
 * page.
 */
package app.ui.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.network.CoreController;

public final class SignUpLoginResponse implements CoreController.ParsedResponse {
    public final SignUpProfileFragment fragment;

    public SignUpLoginResponse(SignUpProfileFragment fragment) {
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
        if (fragment.getActivity() != null) {
            QualeBexAnalytics qualeBexAnalytics = QualeBexAnalytics.getInstance(fragment.getActivity().getApplicationContext());
            qualeBexAnalytics.trackUserLoggedInWithUserPass(user);
            // Marks the analytics profile with loggedUser "true"; skipped along with the login
            // event when the fragment has no activity.
            qualeBexAnalytics.trackSubscribedProperties("loggedUser", "true");
        }
        fragment.setProgressVisible(false);
        if (fragment.getContext() != null) {
            // Requires a context; a detached fragment keeps the old session details.
            fragment.session.updateSessionDetails(fragment, user, fragment.getContext());
        }
        fragment.premiumUserController.fetchUserPremium();
        String name = fragment.userController.getSignUpType(fragment.signUpType);
        String token = user.getToken();
        // The token comes from the returned UserModel and is passed with the sign-up type name.
        fragment.profileListener.onTracking(name, token);
        fragment.profileListener.showThankYouPage();
    }
}
