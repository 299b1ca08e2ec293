/*
 * Finishes sign-up once user data has been fetched with the token from an image upload, reaching
 * the fragment through the upload delegate. An error hides progress and toasts the server message.
 * A non-null user records login analytics when the fragment is attached, hides progress, and
 * updates the session with the context given at construction. It then fetches premium status,
 * sends tracking with the sign-up type and user token, and shows the thank-you page.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.network.CoreController;

public final class SignUpUserResponseHandler implements CoreController.ParsedResponse {
    public final SignUpUploadDelegate uploadDelegate;
    public final Context context;

    public SignUpUserResponseHandler(SignUpUploadDelegate uploadDelegate, Context context){
        this.uploadDelegate = uploadDelegate;
        this.context = context;
    }

    @Override
    public final void onError(String message) {
        SignUpUploadDelegate delegate = this.uploadDelegate;
        SignUpProfileFragment profileFragment = delegate.fragment;
        int defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
        profileFragment.setProgressVisible(false);
        Toast.makeText(delegate.fragment.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object result) {
        UserModel user = (UserModel) result;
        // A null user ends silently, leaving the screen unchanged.
        if (user != null) {
            SignUpUploadDelegate delegate = this.uploadDelegate;
            // A detached fragment has no activity, so analytics is skipped but the remaining steps
            // still run.
            if (delegate.fragment.getActivity() != null) {
                QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(delegate.fragment.getActivity().getApplicationContext());
                analytics.trackUserLoggedInWithUserPass(user);
                analytics.trackSubscribedProperties("loggedUser", "true");
            }

            delegate.fragment.setProgressVisible(false);
            delegate.fragment.session.updateSessionDetails(delegate.fragment, user, this.context);

            delegate.fragment.premiumUserController.fetchUserPremium();

            delegate.fragment.profileListener.onTracking(delegate.fragment.userController.getSignUpType(delegate.fragment.signUpType), user.getToken());
            delegate.fragment.profileListener.showThankYouPage();
        }

    }
}
