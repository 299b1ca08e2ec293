/*
 * Handles taps on the two ignore toggles of an EditDislikeHolder row. Each accepted tap updates
 * the holder's buttons, reports the new state of the row's dislike to the holder's listener, and
 * then flips the holder's shared checked flag.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.EditDislikeHolder;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;

public final class EditDislikeClickListener implements View.OnClickListener {

	public final int mode;
	public final EditDislikeHolder holder;
	public final DislikeAdapter.DislikeRow row;

	public EditDislikeClickListener(EditDislikeHolder holder, DislikeAdapter.DislikeRow row, int i) {
		this.mode = i;
		this.holder = holder;
        this.row = row;
    }

	@Override
	public final void onClick(View view) {

		// Mode 0 acts only while notIgnoreContainer is visible, and every other mode acts only
		// while ignoreContainer is visible.
		switch (mode) {
			case 0: {
				// A click on a hidden container does nothing.
				if (holder.notIgnoreContainer.getVisibility() == View.VISIBLE) {
					// The buttons are set from the old flag and the listener gets the negated flag
					// before the flip; checked false gives setIgnoreButtons(false), then
					// onDisableDislike(dislike, true), then checked true.
					holder.setIgnoreButtons(holder.checked);

					if (holder.listener != null) {
						holder.listener.onDisableDislike(row.getDislike(), !holder.checked);
					}

					holder.checked = !holder.checked;
				}
			}
			break;
			default:
				if (holder.ignoreContainer.getVisibility() == View.VISIBLE) {
					holder.setIgnoreButtons(holder.checked);

					if (holder.listener != null) {
						holder.listener.onDisableDislike(row.getDislike(), !holder.checked);
					}

					holder.checked = !holder.checked;
				}
				break;
		}
	}
}
