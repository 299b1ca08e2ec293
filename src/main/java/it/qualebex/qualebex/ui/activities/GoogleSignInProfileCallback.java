/*
 * Handles the reply to a Google sign-in attempt on SignActivity whose failure leads to profile
 * creation rather than a retry. Success follows the same steps as GoogleSignInCallback, except
 * that tracking goes through the static SignActivity.trackSignIn. On error the progress views are
 * hidden first. "USER_NOT_REGISTERED" then opens ProfileActivity prefilled with the Google account
 * email, and any other error shows its raw text in a toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class GoogleSignInProfileCallback implements CoreController.ParsedResponse
{
    public final SignActivity activity;
    public final GoogleSignInAccount account;

    public GoogleSignInProfileCallback(SignActivity activity, GoogleSignInAccount account)
    {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onError(String error)
    {
        // Hidden before the branch, so both the profile-screen path and the toast path leave the
        // progress views gone.
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        if (error != null && error.equals("USER_NOT_REGISTERED"))
        {
            // The two empty strings fill the fields after the email, the sign-up type is marked
            // GOOGLE, and the activity's showNavigation flag is passed on.
            ProfileActivity.openProfile(
                    activity.getContext(),
                    account.getEmail(),
                    "",
                    "",
                    SignActivity.SignUpType.GOOGLE, activity.showNavigation);
        }
        else
            Toast.makeText(activity.getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object response)
    {
        UserModel user = (UserModel)response;

        // A null response stops here, leaving the progress views visible and the activity open.
        if (user == null) {
            return;
        }

        SignActivity signActivity = activity;
        QualeBexAnalytics analytics =
                QualeBexAnalytics.getInstance(signActivity.getApplicationContext());

        analytics.trackUserLoggedInWithFacebook(user);
        analytics.trackSubscribedProperties("loggedUser", "true");

        signActivity.session.updateSessionDetails(
                signActivity,
                user,
                signActivity.getContext());

        signActivity.premiumUserCtrl.restoreSubscription(user.getToken());

        // Static form of the tracking call, given the activity explicitly; the result of
        // getSignUpType for GOOGLE is passed with the user's token.
        SignActivity.trackSignIn(
                signActivity,
                signActivity.userController.getSignUpType(SignActivity.SignUpType.GOOGLE),
                user.getToken());

        signActivity.progressContainer.setVisibility(View.GONE);
        signActivity.progressBar.setVisibility(View.GONE);

        signActivity.onComplete();
    }
}
