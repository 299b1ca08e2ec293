/*
 * Final stage of saving an edited profile, created by ProfileUpdateCallback after the server
 * accepts the update. With the refreshed user, it records an analytics event, stores the user in
 * the session and closes the activity. Before closing it opens MainActivity, unless the fragment
 * is in profile mode. Errors hide progress and show a toast.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.network.CoreController;

public final class UserDataRefreshCallback implements CoreController.ParsedResponse {
    public final ProfileUpdateCallback profileUpdater;

    public UserDataRefreshCallback(ProfileUpdateCallback profileUpdater) {
        this.profileUpdater = profileUpdater;
    }


    @Override
    public final void onError(String error) {
        Log.d("GetUserProfile", error);
        profileUpdater.fragment.setProgressVisible(false);
        profileUpdater.fragment.progressBar.setProgress(100);
        Log.d(UserDataRefreshCallback.class.getSimpleName(),error);
        Toast.makeText(profileUpdater.fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        UserModel user = (UserModel) result;
        // A null user leaves the screen and the progress view as they are.
        if(user!=null) {
            Context context = profileUpdater.fragment.getContext();
            final UserProfileFragment fragment = profileUpdater.fragment;
            // The event is recorded only outside profile mode and while the fragment is attached.
            // It reads the type of the session's current user, because the session is updated only
            // further down.
            if(context!=null && !fragment.isProfile) {
                // op is 0 when the form was opened from navigation and 1 otherwise.
                int op = fragment.isNavigation ? 0 : 1;
                ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackEvent(op, 9, fragment.session.getUser().getType()); // Analytics event
            }
            fragment.setProgressVisible(false);
            // The session is updated after progress is hidden and before the activity is finished.
            fragment.session.updateSessionDetails(fragment, user, fragment.getContext());
            if (fragment.getActivity() != null) {
                if (!fragment.isProfile) {
                    fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class));
                }
                fragment.getActivity().finish();
            }
        }
    }
}
