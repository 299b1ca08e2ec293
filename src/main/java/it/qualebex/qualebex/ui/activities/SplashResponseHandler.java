/*
 * Decides where the splash screen goes once its startup request answers. On success it opens the
 * consent screen, the main screen carrying any pending notification, or the onboarding intro, and
 * then finishes the splash. On error it parses the body as JSON. When the body holds a response
 * object with an action object, it shows the splash dialog with that object's title, description
 * and action value.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Intent;
import android.widget.Toast;

import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.dataModels.NotificationEvent;
import it.qualebex.network.CoreController;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashResponseHandler implements CoreController.ParsedResponse<String>
{
	public final SplashActivity splash;
	
	public SplashResponseHandler(SplashActivity splash)
	{
		this.splash = splash;
	}
	
	@Override
	public void onSuccess(String response)
	{
		// Either flag skips onboarding: isAppVersionUpdated, or the stored SHOWED_ON_BOARDING
		// preference, which counts as false when absent.
		if
		(
			this.splash.isAppVersionUpdated()
			||
			new PreferencesCtrl(this.splash.getContext()).getSharedPreferences().getBoolean("SHOWED_ON_BOARDING", false)
		)
		{
			final Intent intent;
			{
				// Consent comes first: while the consent SDK reports it is needed, CMPActivity
				// opens and any pending notification stays on the splash.
				if (IubendaCMP.shouldGetConsent())
				{
					intent = new Intent(this.splash.getContext(), CMPActivity.class);
				}
				else
				{
					intent = new Intent(this.splash, MainActivity.class);
					
					NotificationEvent notificationEvent = this.splash.notificationEvent;
					
					if (notificationEvent != null)
					{
						intent.putExtra("it.qualebex.qualebex.payload.data", notificationEvent);
						
						// Cleared after being attached, so the same notification is not handed to
						// a later MainActivity launch from this splash.
						this.splash.notificationEvent = null;
					}
				}
			}
			this.splash.startActivity(intent);
		}
		else
		{
			((MainAppLauncher) this.splash.getContext().getApplicationContext()).getAnalytics().trackScreen("OnBoarding");

			OnBoardingActivity.openIntro(this.splash);
		}
		
		// finish runs on every success path, so navigating back does not return to the splash.
		this.splash.finish();
	}
	
	@Override
	public void onError(String response)
	{
		try
		{
			final JSONObject jsonObject = new JSONObject(response);
			final JSONObject jsonResponse = jsonObject.optJSONObject("response");
			
			// A body without response.action, or whose action is not a JSON object, produces
			// neither a dialog nor a toast.
			if (jsonResponse != null && jsonResponse.has("action"))
			{
				final String          title   = jsonResponse.optString("title");
				final String          message = jsonResponse.optString("description");
				final JSONObject      action  = jsonResponse.optJSONObject("action");
				
				if (action != null)
				{
					final String value = action.optString("value");
					SplashActivity.showSplashDialog(this.splash, title, message, value);
				}
			}
		}
		catch (JSONException ex)
		{
			// Only a body that fails to parse as JSON gets the try-again toast.
			Toast.makeText(this.splash.getContext(), this.splash.getString(AppResources.string.all_failed_try_again_msg), Toast.LENGTH_LONG).show();
		}
	}
	
}
