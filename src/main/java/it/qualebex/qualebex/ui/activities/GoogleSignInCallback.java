/*
 * Handles the server's reply to a Google sign-in request made from SignActivity. On success the
 * response is cast to UserModel, and the code logs the login in analytics, updates the session,
 * restores the subscription from the user's token, reports sign-in tracking, hides the progress
 * views and calls onComplete. On error, the codes "USER_NOT_REGISTERED" and
 * "USER_ALREADY_REGISTERED_BY_OAUTH" start a second signInWithGoogle call with the account's ID
 * token. GoogleSignInRetryCallback handles that second reply and reads activity and account back
 * through this object. Every other outcome, including a null error, hides the progress views and
 * shows the server-error toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class GoogleSignInCallback implements CoreController.ParsedResponse
{
    /**
     * Public so GoogleSignInRetryCallback can reach the activity's views, session and flags
     * through its parent reference.
     */
    public final SignActivity activity;
    /**
     * Supplies the ID token for the retry and, through the retry callback, the email used to open
     * the profile screen.
     */
    public final GoogleSignInAccount account;

    public GoogleSignInCallback(SignActivity activity, GoogleSignInAccount account)
    {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onError(String error)
    {
        SignActivity signActivity = activity;

        // Any other error hides the progress views and shows the generic server error.
        if (error != null)
        {
            if (error.equals("USER_NOT_REGISTERED") || error.equals("USER_ALREADY_REGISTERED_BY_OAUTH"))
            {
                GoogleSignInAccount acct = account;
                // Without an ID token there is no retry, and the generic server error is shown.
                if (acct.getIdToken() != null)
                {
                    // Passing this callback lets the retry reuse the same activity and account, so
                    // neither has to be stored twice.
                    signActivity.userController.signInWithGoogle(
                        acct.getIdToken(),
                        new GoogleSignInRetryCallback(this));
                }
                else
                {
                    showServerError(signActivity);
                }
            }
            else
            {
                showServerError(signActivity);
            }
        }
        else
        {
            showServerError(signActivity);
        }
    }

    /**
     * Static helper shared by the three fallback branches of onError, so they always hide the same
     * two views before the toast.
     */
    private static void showServerError(SignActivity signActivity)
    {
        signActivity.progressContainer.setVisibility(View.GONE);
        signActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(signActivity.getContext(), R.string.server_error,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object response)
    {
        UserModel user = (UserModel)response;

        // A null response returns before the progress views are hidden, so they keep whatever
        // visibility they had.
        if (user == null) {
            return;
        }

        SignActivity signActivity = activity;

        QualeBexAnalytics analytics =
                QualeBexAnalytics.getInstance(signActivity.getApplicationContext());

        analytics.trackUserLoggedInWithFacebook(user);
        analytics.trackSubscribedProperties("loggedUser", "true");

        // The session is updated before the subscription restore and the sign-in tracking, both of
        // which are given the token of this same user.
        signActivity.session.updateSessionDetails(signActivity, user, signActivity.getContext());
        signActivity.premiumUserCtrl.restoreSubscription(user.getToken());

        signActivity.onSignInTracking(
                signActivity.userController.getSignUpType(SignActivity.SignUpType.GOOGLE),
                user.getToken());

        signActivity.progressContainer.setVisibility(View.GONE);
        signActivity.progressBar.setVisibility(View.GONE);

        // Runs last, after the progress views are hidden.
        signActivity.onComplete();
    }
}
