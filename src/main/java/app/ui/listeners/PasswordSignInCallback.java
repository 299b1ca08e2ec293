/*
 * Handles the reply to a password sign-in from SignInWithPasswordFragment, in the same way as the
 * email flow but through this fragment's listener and premium controller. Errors hide the overlay,
 * then either redirect an unregistered user to sign-up or show a long toast. Success tracks
 * analytics when an activity is attached, updates the session, restores the subscription and
 * reports completion.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignInWithPasswordFragment;
import it.qualebex.network.CoreController;

public final class PasswordSignInCallback implements CoreController.ParsedResponse {

	public final SignInWithPasswordFragment fragment;

	public PasswordSignInCallback(final SignInWithPasswordFragment frag) {
		fragment = frag;
	}

	@Override
	public void onError(String errorMessage) {
		fragment.progressContainer.setVisibility(View.GONE);
		if (errorMessage.equalsIgnoreCase(UserController.USER_NOT_REGISTERED)) {
			fragment.listener.signUp();
		} else {
			Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(Object response) {
		// The response is cast directly; any other type throws ClassCastException here.
		UserModel userModel = (UserModel) response;
		if (fragment.getActivity() != null) {
			QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(fragment.getActivity().getApplicationContext());
			analytics.trackUserLoggedInWithUserPass(userModel);
			analytics.trackSubscribedProperties("loggedUser", "true");
		}
		fragment.progressContainer.setVisibility(View.GONE);
		fragment.session.updateSessionDetails(fragment, userModel, fragment.progressContainer.getContext());
		fragment.premiumUserController.restoreSubscription(userModel.getToken());
		// The sign-up type is looked up for MSISDN, so tracking reports a phone-number sign-in
		// rather than an email one.
		fragment.listener.onSignInTracking(fragment.userController.getSignUpType(SignActivity.SignUpType.MSISDN), userModel.getToken());
		fragment.listener.onComplete();
	}
}
