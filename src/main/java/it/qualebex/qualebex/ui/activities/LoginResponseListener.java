/*
 * Completes a Facebook login for MainActivity. With a parsed user it records analytics, updates
 * the session, restores the premium subscription with the user's token and shows the fragment that
 * matches the selected bottom-bar tab. On error it shows a long toast, except for the
 * not-registered error.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class LoginResponseListener implements CoreController.ParsedResponse {
	public final FacebookLoginCallback host;

	public LoginResponseListener(FacebookLoginCallback host) {
		this.host = host;
	}

	@Override
	public void onSuccess(Object response) {
		UserModel userModel = (UserModel) response;
		// A null user is ignored without any message.
		if (userModel != null) {
			MainActivity activity = this.host.activity;
			//Analytics
			if (activity.analytics == null) {
				activity.analytics = QualeBexAnalytics.getInstance(activity.getApplicationContext());
			}
			activity.analytics.trackUserLoggedInWithFacebook(userModel);
			activity.analytics.trackSubscribedProperties("loggedUser", "true");
			//Session
			activity.session.updateSessionDetails(activity, userModel, activity.getContext());
			activity.premiumUserCtrl.restoreSubscription(userModel.getToken());
			// Tabs 1, 3 and 4 switch to the feed, notifications and public profile fragments,
			// remembering the previous one. Any other index keeps the current fragment, which is
			// still shown again below.
			switch (activity.bottomBarHandler.getSelectedIndex()) {
				case 1:
					activity.previousFragment = activity.currentFragment;
					activity.currentFragment = MainActivity.CurrentFragment.FEED_FRAGMENT;
					break;
				case 4:
					activity.previousFragment = activity.currentFragment;
					activity.currentFragment = MainActivity.CurrentFragment.PUBLIC_PROFILE_FRAGMENT;
					break;
				case 3:
					activity.previousFragment = activity.currentFragment;
					activity.currentFragment = MainActivity.CurrentFragment.NOTIFICATIONS_FRAGMENT;
					break;
			}
			activity.showCurrentFragment();
		}
	}

	@Override
	public void onError(String error) {
		// The not-registered error is the only one kept quiet; a null error also goes to the
		// toast.
		if (error == null || !error.equals(UserController.USER_NOT_REGISTERED)) {
			Toast.makeText(this.host.activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
		}
	}
}
