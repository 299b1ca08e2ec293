/*
 * Sets UsersListActivity's player container visibility: action 1 hides it with GONE, while 0 and
 * any other value, such as the 2 posted from onResume, make it VISIBLE.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

public final class UsersListVisibilityRunnable implements Runnable
{
	
	public final int action;
	
	public final UsersListActivity activity;
	
	public UsersListVisibilityRunnable(UsersListActivity activity, int action)
	{
		this.action   = action;
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		final UsersListActivity      actv   = this.activity;
		
		switch (action)
		{
			case 0:
			{
				actv.playerViewContainer.setVisibility(View.VISIBLE);
				
				break;
			}
			case 1:
			{
				actv.playerViewContainer.setVisibility(View.GONE);
				
				break;
			}
			default:
			{
				actv.playerViewContainer.setVisibility(View.VISIBLE);
				
				break;
			}
		}
	}
	
}
