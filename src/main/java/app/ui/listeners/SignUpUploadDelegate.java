/*
 * Observes the multipart upload that registers a user with a profile image, then fetches the new
 * user's data. onSuccess parses the server body and stores its description in the shared
 * errorHolder. Unless success is "false", it also sets the fragment's pending flag and the
 * returned token. onCompleted then either requests user data with that token through
 * SignUpUserResponseHandler, or hides progress and shows the stored description or a generic
 * upload error. The follow-up depends on onSuccess running before onCompleted, since both share
 * that fragment state.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.CommentReplyRunnable;

public final class SignUpUploadDelegate implements RequestObserverDelegate {
    public final SignUpProfileFragment fragment;
    public final String[] errorHolder;

    public SignUpUploadDelegate(final SignUpProfileFragment fragment, final String[] errorHolder){
        this.fragment = fragment;
        this.errorHolder = errorHolder;
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        // All three conditions are needed. A failed or unparseable reply clears pendingFlag, and
        // an empty token also ends here with the error toast.
        if (fragment.pendingFlag && fragment.extraValue != null && !fragment.extraValue.isEmpty()) {
            final SignUpUploadDelegate self = this;
            fragment.userController.getUserData(fragment.extraValue, fragment.userController.getSignUpType(fragment.signUpType), new SignUpUserResponseHandler(self, context));
        } else {
            fragment.setProgressVisible(false);
            Toast.makeText(fragment.getContext(),
                    errorHolder[0] == null || errorHolder[0].isEmpty() ? fragment.getString(AppResources.string.content_upload_error) : errorHolder[0],
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }

    @Override
    public final void onError(Context requestObserver, UploadInfo uploadInfo, Throwable exception) {
        // The bar is set to full before progress is hidden. The toast falls back to a generic text
        // when the exception has no message.
        fragment.progressBar.setProgress(100);
        if (fragment.getContext() != null) {
            Toast.makeText(requestObserver, exception.getMessage() != null ? exception.getMessage() : fragment.getContext().getString(R.string.unknown_error),
                    Toast.LENGTH_SHORT).show();
        }
        fragment.setProgressVisible(false);
    }

    @Override
    public final void onProgress(Context callback, UploadInfo uploadInfo) {
        int defaultProfileImagePadding = SignUpProfileFragment.DEFAULT_VALUE;
        // The progress view is updated on the UI thread through the activity, which requires the
        // observer context to be a ProfileActivity.
        fragment.setProgressVisible(true);
        ((ProfileActivity) callback).runOnUiThread(new CommentReplyRunnable(22, this, uploadInfo));
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        Log.d(SignUpUploadDelegate.class.getSimpleName(), serverResponse.getBodyString());
        try {
            JSONObject response = new JSONObject(serverResponse.getBodyString());
            String isSuccess = response.optString("success");
            this.errorHolder[0] = response.optString("description");
            // getJSONObject throws when "response" is absent. The catch below then clears
            // pendingFlag even if success was true.
            JSONObject responseObj = response.getJSONObject("response");
            // Any success value other than "false", ignoring case, counts as success. That
            // includes a missing field, which optString returns as an empty string.
            fragment.pendingFlag = !isSuccess.equalsIgnoreCase("false");
            if (fragment.pendingFlag) {
                fragment.extraValue = responseObj.optString("token");
            }

            fragment.setProgressVisible(false);
        } catch (JSONException e) {
            fragment.pendingFlag = false;
            fragment.setProgressVisible(false);
        }

    }
}
