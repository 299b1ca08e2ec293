/*
 * Handles the reply to a Facebook sign-in started by FacebookLoginCallback2, and reaches
 * SignActivity through that callback's activity field. A returned user is tracked in analytics and
 * stored in the session, and it is used to restore the subscription before the sign screen
 * completes. An error either opens the profile screen for unregistered users, or hides the
 * progress views and shows the error.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class FacebookSignInResponse implements CoreController.ParsedResponse<UserModel> {

    public final FacebookLoginCallback2 parent;

    public FacebookSignInResponse(FacebookLoginCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserModel user) {

        // A null user does nothing, which leaves the progress views shown.
        if (user != null) {
            QualeBexAnalytics qualeBexAnalytics = QualeBexAnalytics.getInstance(parent.activity.getApplicationContext());
            qualeBexAnalytics.trackUserLoggedInWithFacebook(user);
            qualeBexAnalytics.trackSubscribedProperties("loggedUser", "true");
            parent.activity.session.updateSessionDetails(parent.activity,user,parent.activity.getContext());
            parent.activity.premiumUserCtrl.restoreSubscription(user.getToken());
            SignActivity.trackSignInEvent(parent.activity, parent.activity.userController.getSignUpType(SignActivity.SignUpType.FACEBOOK), user.getToken());
            parent.activity.progressContainer.setVisibility(View.GONE);
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.onComplete();
        }
    }

    @Override
    public void onError(String error) {

        // For USER_NOT_REGISTERED the profile opens with empty fields and the Facebook sign-up
        // type; the progress views are not hidden on this path.
        if (error != null && error.equals("USER_NOT_REGISTERED")) {
            //if the user is not registered we need to open the profile activity
            ProfileActivity.openProfile(parent.activity.getContext(), "", "", "", SignActivity.SignUpType.FACEBOOK, parent.activity.showNavigation);
        } else {
            parent.activity.progressContainer.setVisibility(View.GONE);
            parent.activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(parent.activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
        }

    }
}
