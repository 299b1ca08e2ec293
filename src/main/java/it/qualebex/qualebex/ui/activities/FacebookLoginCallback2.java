/*
 * Receives the Facebook login result for SignActivity. On success it passes the access token
 * string to the user controller's Facebook sign-in, with a FacebookSignInResponse to handle the
 * reply. On cancel or error it hides the progress views, and on error it also toasts the localized
 * message.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public final class FacebookLoginCallback2 implements FacebookCallback<LoginResult> {
    public final SignActivity activity;

    public FacebookLoginCallback2(SignActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(LoginResult loginResult) {

        String token = loginResult.getAccessToken().getToken();
        // The progress views stay visible here; the response handler hides them.
        activity.userController.signInWithFacebook(token, new FacebookSignInResponse(this));

    }

    @Override
    public void onCancel() {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(FacebookException error) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
