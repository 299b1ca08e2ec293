/*
 * Receives the user data fetched after a token-based profile upload and completes the login. On
 * success it records analytics, updates the session, fetches premium status, reports tracking for
 * the sign-up type with the user's token, and shows the thank-you page; on error it hides progress
 * and shows the given message.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class GoogleLoginResponseHandler implements CoreController.ParsedResponse
{
	public final GoogleProfileUploadObserver parent;
	public final Context context;

	public GoogleLoginResponseHandler(GoogleProfileUploadObserver parent, Context context)
	{
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onError(String errorMessage)
	{
		this.parent.fragment.setProgressVisible(false);
		Toast.makeText(this.parent.fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(Object object)
	{
		final UserModel userModel = (UserModel) object;

		// A null user ends the callback with nothing changed, so the progress indicator stays as
		// it was.
		if (userModel != null)
		{
			// Analytics are skipped while the fragment has no activity, but the remaining login
			// steps still run.
			if (this.parent.fragment.getActivity() != null)
			{
				final QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(this.parent.fragment.getActivity().getApplicationContext());
				analytics.trackUserLoggedInWithUserPass(userModel);
				analytics.trackSubscribedProperties("loggedUser", "true");
			}
			this.parent.fragment.setProgressVisible(false);
			this.parent.fragment.session.updateSessionDetails(this.parent.fragment, userModel, this.context);
			this.parent.fragment.premiumUserController.fetchUserPremium();
			this.parent.fragment.profileListener.onTracking(this.parent.fragment.userController.getSignUpType(this.parent.fragment.signUpType), userModel.getToken());
			this.parent.fragment.profileListener.showThankYouPage();
		}
	}
}
