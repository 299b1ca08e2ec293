/*
 * Bridges the Facebook SDK login result to the app's own sign-in. A granted login passes the
 * access token string to the user controller, a cancelled one is only logged, and an SDK error is
 * shown as a toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Receives the result of a Facebook login started from the main screen and signs in to the app
 * with the Facebook access token; LoginResponseListener completes the sign-in.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final MainActivity activity;

    public FacebookLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        String token = loginResult.getAccessToken().getToken();
        // The listener receives this callback, whose activity field holds the main screen.
        activity.userController.signInWithFacebook(token, new LoginResponseListener(this));
    }

    @Override
    public void onCancel() {
        Log.d(getClass().getSimpleName(), "Facebook login cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity.getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
