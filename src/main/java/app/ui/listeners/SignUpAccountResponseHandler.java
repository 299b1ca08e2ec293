/*
 * Completes sign-up once user data arrives after a Facebook profile upload, reaching the sign-up
 * fragment through the upload observer. An error hides progress and toasts the server message. A
 * non-null user records login analytics when the fragment has an activity, hides progress, and
 * updates the session. It then fetches premium status, reports tracking with the sign-up type and
 * user token, and shows the thank-you page.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.network.CoreController;

public final class SignUpAccountResponseHandler implements CoreController.ParsedResponse {
    public final FacebookProfileUploadObserver observer;
    public final Context context;

    public SignUpAccountResponseHandler(FacebookProfileUploadObserver observer, Context context){
        this.observer = observer;
        this.context = context;
    }

    @Override
    public final void onError(String message) {
        FacebookProfileUploadObserver uploadObserver = this.observer;
        SignUpProfileFragment profileFragment = uploadObserver.fragment;
        int defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
        profileFragment.setProgressVisible(false);
        Toast.makeText(uploadObserver.fragment.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object result) {
        UserModel user = (UserModel) result;
        // A null result does nothing, so the screen stays as it was.
        if (user != null) {
            FacebookProfileUploadObserver uploadObserver = this.observer;
            // Analytics needs the activity's application context. A detached fragment skips
            // tracking but still completes the steps that follow.
            if (uploadObserver.fragment.getActivity() != null) {
                QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(uploadObserver.fragment.getActivity().getApplicationContext());
                analytics.trackUserLoggedInWithUserPass(user);
                analytics.trackSubscribedProperties("loggedUser", "true");
            }

            uploadObserver.fragment.setProgressVisible(false);
            // The session is updated with the returned user, using the context supplied at
            // construction, before the thank-you page is shown.
            uploadObserver.fragment.session.updateSessionDetails(uploadObserver.fragment, user, this.context);

            uploadObserver.fragment.premiumUserController.fetchUserPremium();
            uploadObserver.fragment.profileListener.onTracking(uploadObserver.fragment.userController.getSignUpType(uploadObserver.fragment.signUpType), user.getToken());
            uploadObserver.fragment.profileListener.showThankYouPage();
        }


    }
}
