/*
 * Handles taps on the two ignore toggles of an EditUserDislikeHolder row. Each accepted tap
 * reports the new state of the row's dislike and flips the holder's shared ignored flag.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.EditUserDislikeHolder;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;

public final class EditUserDislikeRowClickListener implements View.OnClickListener {

	public final int mode;
	public final EditUserDislikeHolder holder;
	public final DislikeAdapter.DislikeRow row;

	public EditUserDislikeRowClickListener(EditUserDislikeHolder holder, DislikeAdapter.DislikeRow row, int i) {
		this.mode = i;
		this.holder = holder;
		this.row = row;
	}

	@Override
	public final void onClick(View view) {

		// Mode 0 acts only while notIgnoreContainer is visible, and every other mode only while
		// ignoreContainer is visible.
		switch (mode) {
			case 0: {
				if (holder.notIgnoreContainer.getVisibility() == View.VISIBLE) {
					// The buttons use the old flag and the listener gets its negation; ignored
					// true gives setIgnoreButtons(true), then onDisableDislike(dislike, false),
					// then ignored false.
					holder.setIgnoreButtons(holder.ignored);
					if (holder.listener != null) {
						holder.listener.onDisableDislike(row.getDislike(), !holder.ignored);
					}

					holder.ignored = !holder.ignored;
				}
			}
			break;
			default:
				if (holder.ignoreContainer.getVisibility() == View.VISIBLE) {
					holder.setIgnoreButtons(holder.ignored);
					if (holder.listener != null) {
						holder.listener.onDisableDislike(row.getDislike(), !holder.ignored);
					}

					holder.ignored = !holder.ignored;
				}
				break;
		}
	}
}
