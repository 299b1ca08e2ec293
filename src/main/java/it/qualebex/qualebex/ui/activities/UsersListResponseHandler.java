/*
 * Delivers the area-users result to UsersListActivity. On success it replaces the adapter's list
 * and redraws; on error it shows the response text as a toast. Both paths hide the progress view.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.dataModels.User;
import it.qualebex.network.CoreController;

import java.util.List;

public final class UsersListResponseHandler implements CoreController.ParsedResponse<List<User>>
{
	public final UsersListActivity activity;
	
	public UsersListResponseHandler(UsersListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(List<User> response)
	{
		final UsersListActivity actv = this.activity;
		
		// The response list is used as is, not copied, and must not be null, since getItemCount
		// calls size on it.
		actv.adapter.items = response;
		actv.adapter.notifyDataSetChanged();
		
		actv.progressContainer.setVisibility(View.GONE);
	}
	
	@Override
	public void onError(String response)
	{
		final UsersListActivity actv = this.activity;
		
		actv.progressContainer.setVisibility(View.GONE);
		
		Toast.makeText(actv.getContext(), response, Toast.LENGTH_SHORT).show();
	}
	
}
