/*
 * Binds the activity's list of User objects to user cells. Each avatar is loaded through
 * ImageLoader with a mask placeholder and a UserImageLoadListener, which falls back to the name
 * placeholder.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class UsersListAdapter extends RecyclerView.Adapter
{
	public final UsersListActivity activity;
	
	/**
	 * Starts as an empty list, so getItemCount is 0 until UsersListResponseHandler replaces the
	 * list wholesale.
	 */
	public List<User> items;
	
	public UsersListAdapter(UsersListActivity activity)
	{
		this.items = new ArrayList<>();
		
		this.activity = activity;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final View view = LayoutInflater.from(this.activity.getContext()).inflate(AppResources.layout.item_user, parent, false);
		return new UserViewHolder(this, view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final UserViewHolder vh = (UserViewHolder) holder;
		
		final User user = this.items.get(position);
		
		// The cast requires the avatar_iv view in item_user to be an ImageViewWithMask. A new
		// listener per bind ties the load result to this holder and user.
		ImageLoader.loadUrlWithMask(user.getImage(), AppResources.drawable.placeholder_mask_100, (ImageViewWithMask) vh.avatarImage, new UserImageLoadListener(vh, user));
		vh.userNameView.setText(user.getName());
	}
	
	@Override
	public int getItemCount()
	{
		return this.items.size();
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Returning the position gives every row its own view type, so a recycled holder is only
		// reused for the same position.
		return position;
	}
	
	@Override
	public long getItemId(int position)
	{
		// With stable ids on, ids equal to positions only stay correct if the list order does not
		// change between updates.
		return position;
	}
	
}
