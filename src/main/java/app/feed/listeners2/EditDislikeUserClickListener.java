/*
 * Handles taps on the two ignore toggles of an EditDislikeHolder for one user. Each accepted tap
 * reports the new ignore state through onUserIgnore and flips the holder's shared checked flag.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.holder.EditDislikeHolder;

public final class EditDislikeUserClickListener implements View.OnClickListener {

	public final int mode;
	public final EditDislikeHolder holder;
	public final User user;

	public EditDislikeUserClickListener(EditDislikeHolder holder, User user, int i) {
		this.mode = i;
		this.holder = holder;
		this.user = user;
	}

	@Override
	public final void onClick(final View view) {

		// Mode 0 needs notIgnoreContainer visible and any other mode needs ignoreContainer
		// visible; otherwise the tap changes nothing.
		switch (mode) {
			case 0: {

				if (holder.notIgnoreContainer.getVisibility() == View.VISIBLE) {

					// The old flag drives the buttons and the negated flag goes to the listener;
					// checked true gives setIgnoreButtons(true), then onUserIgnore(user, false),
					// then checked false.
					holder.setIgnoreButtons(holder.checked);

					if (holder.listener != null) {
						holder.listener.onUserIgnore(user, !holder.checked);
					}

					holder.checked = !holder.checked;
				}

			}
			break;
			default:
				if (holder.ignoreContainer.getVisibility() == View.VISIBLE) {
					holder.setIgnoreButtons(holder.checked);

					if (holder.listener != null) {
						holder.listener.onUserIgnore(user, !holder.checked);
					}

					holder.checked = !holder.checked;
				}
				break;
		}
	}
}
