/*
 * First stage of saving an edited profile. When the server accepts the update, it fills the
 * progress bar and requests the updated user data, handing the result to UserDataRefreshCallback,
 * which closes the screen. On error it hides progress and shows the message as a toast.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.network.CoreController;

public final class ProfileUpdateCallback implements CoreController.ParsedResponse{
    public final UserProfileFragment fragment;

    public ProfileUpdateCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String error) {
        Log.d("UpdateProfile",error);
        fragment.setProgressVisible(false);
        fragment.progressBar.setProgress(100); //progress bar animati
        Log.d(ProfileUpdateCallback.class.getSimpleName(),error);
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String; it is only logged.
        String success = (String) result;
        Log.d(ProfileUpdateCallback.class.getSimpleName(),success);
        fragment.progressBar.setProgress(100); //progress bar animati
        updateUser(fragment);
    }


    private void updateUser(final UserProfileFragment fragment){
        fragment.userCtrl.getUpdatedUserData(new UserDataRefreshCallback(this));
    }
}
