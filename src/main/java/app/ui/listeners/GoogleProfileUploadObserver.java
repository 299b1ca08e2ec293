/*
 * Follows a profile upload made during sign-up and turns a successful reply into a login.
 * onProgress drives the fragment's progress bar, onSuccess parses the JSON reply into a pending
 * flag and a token stored on the fragment, and onCompleted uses them: with a token it requests the
 * user's data as sign-up type "oauth_google" and hands the result to GoogleLoginResponseHandler,
 * otherwise it shows the reply's description or a generic upload error. The one-slot messages
 * array passes that description between the two callbacks.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleProfileUploadObserver implements RequestObserverDelegate
{
	public final SignUpProfileFragment fragment;
	public final String[] messages;

	public GoogleProfileUploadObserver(SignUpProfileFragment fragment, String[] messages)
	{
		this.fragment = fragment;
		this.messages = messages;
	}

	@Override
	public void onProgress(Context context, UploadInfo uploadInfo)
	{
		this.fragment.setProgressVisible(true);
		((ProfileActivity) context).runOnUiThread(() ->
		{
			this.fragment.progressBar.setMax(100);
			this.fragment.progressBar.setProgress(uploadInfo.getProgressPercent());
		});
	}

	@Override
	public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse)
	{
		Log.d(GoogleProfileUploadObserver.class.getSimpleName(), serverResponse.getBodyString());
		try
		{
			JSONObject jsonResponse = new JSONObject(serverResponse.getBodyString());

			String success = jsonResponse.optString("success");
			// Saved before the response object is read, so the description is kept even when
			// "response" is absent.
			this.messages[0] = jsonResponse.optString("description");
			JSONObject response = jsonResponse.getJSONObject("response");

			// Because optString returns an empty string for a missing key, only "false", in any
			// letter case, marks failure; for example, a reply with no "success" field leaves the
			// flag set.
			this.fragment.pendingFlag = !success.equalsIgnoreCase("false");

			if (this.fragment.pendingFlag)
			{
				this.fragment.extraValue = response.optString("token");
			}

			this.fragment.setProgressVisible(false);
		}
		catch (JSONException e)
		{
			// Reached on malformed JSON or a missing response object; clearing the flag makes
			// onCompleted show a message rather than fetch user data.
			this.fragment.pendingFlag = false;
			this.fragment.setProgressVisible(false);
		}
	}

	@Override
	public void onError(Context context, UploadInfo uploadInfo, Throwable throwable)
	{
		// The fallback error string is read through the fragment's Context, so a detached fragment
		// shows no toast at all; the bar is still filled and hidden.
		this.fragment.progressBar.setProgress(100);
		if (this.fragment.getContext() != null)
		{
			Toast.makeText(context, throwable.getMessage() != null ? throwable.getMessage() : this.fragment.getContext().getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
		}
		this.fragment.setProgressVisible(false);
	}

	@Override
	public void onCompleted(Context context, UploadInfo uploadInfo)
	{
		// A set flag alone is not enough: a null or empty token sends the flow to the message
		// branch.
		if (this.fragment.pendingFlag && this.fragment.extraValue != null && !this.fragment.extraValue.isEmpty())
		{
			this.fragment.userController.getUserData(this.fragment.extraValue, "oauth_google", new GoogleLoginResponseHandler(this, context));
		}
		else
		{
			this.fragment.setProgressVisible(false);
			Toast.makeText(this.fragment.getContext(), this.messages[0].isEmpty() ? this.fragment.getString(R.string.content_upload_error) : this.messages[0], Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCompletedWhileNotObserving()
	{

	}
}
