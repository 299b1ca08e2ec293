/*
 * Handles taps on an EditUserDislikeHolder row. Modes 0 and 1 toggle whether the user is ignored,
 * and every other mode opens the user's profile.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.holder.EditUserDislikeHolder;

public final class EditUserDislikeClickListener implements View.OnClickListener {

	public final int mode;
	public final EditUserDislikeHolder holder;
	public final User user;

	public EditUserDislikeClickListener(EditUserDislikeHolder holder, User user, int i) {
		this.mode = i;
		this.holder = holder;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		// Mode 0 needs notIgnoreContainer visible and mode 1 needs ignoreContainer visible, so a
		// tap on a hidden container does nothing.
		switch (mode) {
			case 0: {
				if (holder.notIgnoreContainer.getVisibility() == View.VISIBLE) {
					// ignored false gives setIgnoreButtons(false), then onUserIgnore(user, true),
					// then ignored true.
					holder.setIgnoreButtons(holder.ignored);
					if (holder.listener != null) {
						holder.listener.onUserIgnore(user, !holder.ignored);
					}
					holder.ignored = !holder.ignored;
				}
			}
			break;
			case 1:
				if (holder.ignoreContainer.getVisibility() == View.VISIBLE) {
					holder.setIgnoreButtons(holder.ignored);
					if (holder.listener != null) {
						holder.listener.onUserIgnore(user, !holder.ignored);
					}
					holder.ignored = !holder.ignored;
				}
				break;
			// Modes 2 and up open the profile by user id, without a visibility check.
			default:
				holder.listener.onProfileClick(user.getId());
				break;
		}
	}
}
