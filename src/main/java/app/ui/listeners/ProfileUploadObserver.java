/*
 * Observes the upload of a profile image for UserProfileFragment. Progress updates are handed to
 * the UI thread. On success the server body is parsed to show any rejection code. Once the upload
 * completes, the user data is fetched again through ProfileRefreshCallback, which ends the
 * progress view and closes the screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.CommentReplyRunnable;

public final class ProfileUploadObserver implements RequestObserverDelegate {

    public final UserProfileFragment fragment;

    public ProfileUploadObserver(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The context must be a ProfileActivity, because it is cast here to post work on that
     * activity's UI thread.
     */
    @Override
    public final void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        ((ProfileActivity)context).runOnUiThread(new CommentReplyRunnable(25,this, uploadInfo));

    }

    @Override
    public final void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull ServerResponse serverResponse) {
        String s = serverResponse.getBodyString();
        Log.d(ProfileUploadObserver.class.getSimpleName(),s);
        try {
            JSONObject prof = new JSONObject(serverResponse.getBodyString());
            String success = prof.optString("success");
            String code = prof.optString("code");
            // Only a success field equal to "false" (ignoring case) stops progress and shows the
            // returned code. Any other value leaves progress running until the refresh ends it.
            if(success.equalsIgnoreCase("false")){
                fragment.setProgressVisible(false);
                Toast.makeText(context, code, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            fragment.setProgressVisible(false);
            Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        Toast.makeText(context, exception.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCompleted(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        // The user data is reloaded here whatever onSuccess found, so the refresh also runs after
        // a rejected upload.
        refreshUserData(context);
    }

    @Override
    public final void onCompletedWhileNotObserving() {

    }



    private void refreshUserData(Context context){
        fragment.userCtrl.getUpdatedUserData(new ProfileRefreshCallback(this, context));
    }

}
