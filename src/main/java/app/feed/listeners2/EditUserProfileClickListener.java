/*
 * Opens a user's profile when their picture or placeholder is tapped, reaching the callback
 * through the owning image listener's holder.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.User;

public final class EditUserProfileClickListener implements View.OnClickListener {

	public final int mode;
	public final EditUserDislikeImageListener owner;
	public final User user;

	public EditUserProfileClickListener(EditUserDislikeImageListener owner, User user, int i) {
		this.mode = i;
		this.owner = owner;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {

		// Every mode makes the same onProfileClick call with the user's id.
		switch (mode) {
			case 0:
				owner.holder.listener.onProfileClick(user.getId());
				break;
			default:
				owner.holder.listener.onProfileClick(user.getId());
				break;
		}
	}
}
