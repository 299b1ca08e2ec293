/*
 * Holds the views of one user cell: the avatar image, the name, and the placeholder shown when the
 * avatar fails. It also wires the item click to a ClickHandler built with this holder and code 3.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class UserViewHolder extends RecyclerView.ViewHolder
{
	public final AppCompatImageView  avatarImage;
	
	public final QualeBexTextView userNameView;
	public final QualeBexTextView placeholderNameView;
	
	public final UsersListAdapter adapter;
	
	public UserViewHolder(UsersListAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
		this.avatarImage = itemView.findViewById(AppResources.id.avatar_iv);
		this.userNameView = itemView.findViewById(AppResources.id.user_name);
		this.placeholderNameView = itemView.findViewById(AppResources.id.user_placeholder_name);
		// Installed once when the holder is created, not on each bind.
		this.itemView.setOnClickListener(new ClickHandler(this, 3));
	}
}
