/*
 * Receives fresh user data after a profile image upload, reaching the fragment through
 * ProfileUploadObserver. On success it stores the user in the session, hides the progress view and
 * closes the activity. Before closing it opens MainActivity, unless the fragment is in profile
 * mode. On error it hides progress and shows the message as a toast.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.network.CoreController;

public final class ProfileRefreshCallback implements CoreController.ParsedResponse{
    public final Context context;
    public final ProfileUploadObserver refreshCallback;

    public ProfileRefreshCallback(ProfileUploadObserver refreshCallback, Context context) {
        this.refreshCallback = refreshCallback;
        this.context = context;
    }

    @Override
    public final void onError(String error) {
        Log.d("GetUserProfile",error);
        refreshCallback.fragment.setProgressVisible(false);
        refreshCallback.fragment.progressBar.setProgress(100); //progress bar animati
        Log.d(ProfileRefreshCallback.class.getSimpleName(),error);
        Toast.makeText(refreshCallback.fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        UserModel user = (UserModel) result;

        // A null user leaves the screen untouched, so the progress view stays visible.
        if(user!=null) {
            final UserProfileFragment fragment = refreshCallback.fragment;
            fragment.session.updateSessionDetails(fragment, user, context);
            fragment.setProgressVisible(false);
            if (fragment.getActivity() != null) {
                // Outside profile mode, MainActivity is started before this activity finishes. In
                // profile mode the activity only finishes.
                if (!fragment.isProfile) {
                    fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class));
                }
                fragment.getActivity().finish();
            }
        }
    }
}
