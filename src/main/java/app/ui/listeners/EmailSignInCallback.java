/*
 * Handles the reply to an email sign-in that PasswordEditorActionListener starts for
 * SignInWithEmailFragment. Both outcomes hide the progress overlay first. An unregistered-user
 * error becomes a sign-up request and other errors are toasted. Success records analytics, stores
 * the session, restores any subscription and tells the sign listener it is done.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;
import it.qualebex.network.CoreController;

public final class EmailSignInCallback implements CoreController.ParsedResponse {

	public final SignInWithEmailFragment fragment;

	public EmailSignInCallback(final SignInWithEmailFragment frag) {
		fragment = frag;
	}

	@Override
	public void onError(String errorMessage) {
		fragment.progressContainer.setVisibility(View.GONE);
		// The match ignores case against the controller's constant, so only that message leads to
		// sign-up instead of a toast.
		if (errorMessage.equalsIgnoreCase(UserController.USER_NOT_REGISTERED)) {
			fragment.signEventListener.signUp();
		} else {
			Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(Object response) {
		UserModel userModel = (UserModel) response;
		// Tracking needs the application context, so it is skipped when no activity is attached;
		// the session and completion steps still run.
		if (fragment.getActivity() != null) {
			QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(fragment.getActivity().getApplicationContext());
			analytics.trackUserLoggedInWithUserPass(userModel);
			analytics.trackSubscribedProperties("loggedUser", "true");
		}
		fragment.progressContainer.setVisibility(View.GONE);
		// The session is stored before the subscription restore and the completion calls, which
		// use the token from the same model.
		fragment.session.updateSessionDetails(fragment, userModel, fragment.progressContainer.getContext());
		fragment.premiumCtrl.restoreSubscription(userModel.getToken());
		fragment.signEventListener.onSignInTracking(fragment.userController.getSignUpType(SignActivity.SignUpType.EMAIL), userModel.getToken());
		fragment.signEventListener.onComplete();
	}
}
