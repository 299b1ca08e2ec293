/*
 * Handles the reply to the second Google sign-in started by GoogleSignInCallback after
 * "USER_NOT_REGISTERED" or "USER_ALREADY_REGISTERED_BY_OAUTH". It holds only the parent callback
 * and reads the activity and account through it. Errors hide progress, then either open
 * ProfileActivity with the Google email or toast the error text. Success does less than the first
 * attempt: it logs the login and updates the session, but skips the subscription restore and
 * sign-in tracking, and it calls finish() instead of onComplete.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.network.CoreController;

public final class GoogleSignInRetryCallback implements CoreController.ParsedResponse
{
    /**
     * Public fields activity and account on this parent are the only route to the SignActivity and
     * Google account.
     */
    public final GoogleSignInCallback parentCallback;

    public GoogleSignInRetryCallback(GoogleSignInCallback parentCallback)
    {
        this.parentCallback = parentCallback;
    }

    @Override
    public final void onError(String error)
    {
        parentCallback.activity.progressContainer.setVisibility(View.GONE);
        parentCallback.activity.progressBar.setVisibility(View.GONE);
        if (error != null && error.equals("USER_NOT_REGISTERED"))
        {
            ProfileActivity.openProfile(
                    parentCallback.activity.getContext(),
                    parentCallback.account.getEmail(),
                    "",
                    "",
                    SignActivity.SignUpType.GOOGLE,
                    parentCallback.activity.navigationRequested);
        }
        else
            Toast.makeText(parentCallback.activity.getApplicationContext(), error, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public final void onSuccess(Object response)
    {
        UserModel user = (UserModel)response;

        // A null response returns without hiding progress or closing the activity.
        if (user == null) {
            return;
        }

        QualeBexAnalytics.getInstance(parentCallback.activity.getApplicationContext())
                .trackUserLoggedInWithFacebook(user);

        SignActivity signActivity = parentCallback.activity;
        signActivity.session.updateSessionDetails(
            signActivity,
            user,
            signActivity.getContext());
        signActivity.progressContainer.setVisibility(View.GONE);
        signActivity.progressBar.setVisibility(View.GONE);

        // Closes SignActivity directly rather than going through onComplete.
        signActivity.finish();
    }
}
