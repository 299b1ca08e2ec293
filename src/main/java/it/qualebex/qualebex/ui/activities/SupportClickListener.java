/*
 * Handles taps on SupportActivity, with behaviour fixed by the action code. Action 0 counts taps
 * and reveals a hidden view, 1 opens the FAQ page with ACTION_VIEW, and any other value composes a
 * support email with device details through a chooser.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import it.qualebex.qualebex.AppResources;

public final class SupportClickListener implements View.OnClickListener
{
	/* ---------- Class Variables ---------- */
	
	public final int action;
	
	public final SupportActivity activity;
	
	public SupportClickListener(SupportActivity activity, int action)
	{
		this.action   = action;
		this.activity = activity;
	}
	
	/* ---------- Overridden Methods ---------- */
	
	@Override
	public void onClick(View onClickView)
	{
		final SupportActivity    actv   = this.activity;
		
		switch (action)
		{
			case 0:
			{
				// Example: starting from 0, taps raise selectedIndex to 1, 2 and 3. The fourth tap
				// sees 3, makes main_density visible and resets the count to 0.
				final int selectedIndex = actv.selectedIndex;
				
				if (selectedIndex == 3)
				{
					actv.findViewById(AppResources.id.main_density).setVisibility(View.VISIBLE);
					
					actv.selectedIndex = 0;
				}
				else
				{
					actv.selectedIndex = selectedIndex + 1;
				}
				
				break;
			}
			case 1:
			{
				final String privacyFaqAppUrl = SupportActivity.PRIVACY_FAQ_APP_URL;
				
				final Intent     intent = new Intent(Intent.ACTION_VIEW);
				
				intent.setData(Uri.parse("https://www.newsportal.example/faq/"));
				
				actv.startActivity(intent);
				
				break;
			}
			default:
			{
				final String privacyFaqAppUrl = SupportActivity.PRIVACY_FAQ_APP_URL;
				
				final StringBuilder  emailBuilder = new StringBuilder();
				
				// The body starts with blank lines for the user's message, followed by a footer
				// line with the Android SDK level and the device model.
				emailBuilder.append
				(
					"\n\n\n\n -------- Non Cancellare --------\n[LocalNews/7.5.4.1/250] " +
						Build.VERSION.SDK_INT + "/" + Build.MODEL
				);
				
				final Intent intent = new Intent(Intent.ACTION_SEND,
				                                 Uri.parse("mailto: android@newsportal.example"));
				// The wildcard type lets any app accepting ACTION_SEND appear in the chooser; the
				// recipient is supplied through EXTRA_EMAIL.
				intent.setType("*/*");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@newsportal.example"});
				intent.putExtra(Intent.EXTRA_TEXT,  emailBuilder.toString());
				actv.startActivity(Intent.createChooser(intent, "Invia"));
				
				break;
			}
		}
	}
	
}
