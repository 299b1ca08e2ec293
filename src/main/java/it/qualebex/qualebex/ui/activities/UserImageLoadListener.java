/*
 * Switches a user cell between its avatar and a text placeholder depending on how the image load
 * ends. On error, placeholder text built from the user's name is shown and the image is hidden; on
 * success, the reverse.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class UserImageLoadListener implements ImageLoader.ImageLoadListener
{
	public final UserViewHolder holder;
	public final User           user;
	
	public UserImageLoadListener(UserViewHolder holder, User user)
	{
		this.holder = holder;
		this.user   = user;
	}
	
	@Override
	public void onError()
	{
		// The placeholder text is only set here. On success the view is merely hidden and keeps
		// whatever text it had.
		this.holder.placeholderNameView.setText(UserUtils.getAuthorPlaceholder(this.user.getName()));
		this.holder.placeholderNameView.setVisibility(View.VISIBLE);
		this.holder.avatarImage.setVisibility(View.GONE);
	}
	
	@Override
	public void onSuccess()
	{
		this.holder.placeholderNameView.setVisibility(View.GONE);
		this.holder.avatarImage.setVisibility(View.VISIBLE);
	}
}
