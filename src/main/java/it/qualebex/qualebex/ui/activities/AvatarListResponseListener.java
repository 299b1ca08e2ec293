/*
 * Receives the parsed avatar list for the avatar picker and hands it to the activity's adapter, or
 * shows the error text as a short toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.dataModels.Avatar;
import it.qualebex.network.CoreController;

import java.util.List;

public final class AvatarListResponseListener implements CoreController.ParsedResponse {
	public final SelectAvatarActivity activity;

	public AvatarListResponseListener(SelectAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object response) {
		// The unchecked cast expects a List of Avatar; any other response type throws
		// ClassCastException here.
		List<Avatar> list = (List<Avatar>) response;
		this.activity.avatarAdapter.avatars = list;
		// The whole list is replaced, so the adapter is told that every item changed.
		this.activity.avatarAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String error) {
		Toast.makeText(this.activity.getContext(), error, Toast.LENGTH_SHORT).show();
	}
}
