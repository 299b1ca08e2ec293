/*
 * Tracks a profile upload made during sign-up and turns its result into a login. onProgress shows
 * and advances the fragment's progress bar, onSuccess parses the JSON reply and leaves a pending
 * flag and a token on the fragment, and onCompleted reads them back: with a token it fetches the
 * user's data as sign-up type "oauth_facebook", otherwise it shows the reply's description or a
 * generic upload error. messages is a one-slot array that carries the description from onSuccess
 * to onCompleted.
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

public final class FacebookProfileUploadObserver implements RequestObserverDelegate
{
	public final SignUpProfileFragment fragment;
	public final String[] messages;

	public FacebookProfileUploadObserver(SignUpProfileFragment fragment, String[] messages)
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
		Log.d(FacebookProfileUploadObserver.class.getSimpleName(), serverResponse.getBodyString());
		try
		{
			JSONObject jsonResponse = new JSONObject(serverResponse.getBodyString());

			String success = jsonResponse.optString("success");
			// The description is stored before the response object is read, so it survives a reply
			// that lacks "response".
			this.messages[0] = jsonResponse.optString("description");
			JSONObject response = jsonResponse.getJSONObject("response");

			// optString yields an empty string for a missing key, so only an explicit "false", in
			// any letter case, clears the flag; a reply without "success" still counts as pending.
			this.fragment.pendingFlag = !success.equalsIgnoreCase("false");

			if (this.fragment.pendingFlag)
			{
				this.fragment.extraValue = response.optString("token");
			}

			this.fragment.setProgressVisible(false);
		}
		catch (JSONException e)
		{
			// Unparsable JSON, or a reply without a response object, clears the flag so that
			// onCompleted shows the message instead of fetching user data.
			this.fragment.pendingFlag = false;
			this.fragment.setProgressVisible(false);
		}
	}

	@Override
	public void onError(Context context, UploadInfo uploadInfo, Throwable throwable)
	{
		// The bar is filled before it is hidden; the fallback error text needs the fragment's
		// Context, so no toast appears once the fragment is detached.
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
		// Both a set flag and a non-empty token are required; a missing token falls through to the
		// message branch even when the flag is set.
		if (this.fragment.pendingFlag && this.fragment.extraValue != null && !this.fragment.extraValue.isEmpty())
		{
			this.fragment.userController.getUserData(this.fragment.extraValue, "oauth_facebook", new SignUpAccountResponseHandler(this, context));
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
