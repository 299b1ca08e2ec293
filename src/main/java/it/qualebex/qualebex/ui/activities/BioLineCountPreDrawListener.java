/*
 * One-shot pre-draw hook for the profile bio. Once the bio has been laid out, it uses the line
 * count to decide whether avatarView is shown. It also resets the description layout with the
 * false flag, sets the rotation to 0 and then unregisters itself.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class BioLineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final PublicProfileActivity activity;
	public final AppCompatImageView avatarView;
	public final QualeBexTextView bioView;

	public BioLineCountPreDrawListener(PublicProfileActivity activity, AppCompatImageView avatarView, QualeBexTextView bioView) {
		this.activity = activity;
		this.avatarView = avatarView;
		this.bioView = bioView;
	}

	@Override
	public boolean onPreDraw() {
		// The line count is only known after layout, which is why this runs in pre-draw. For
		// example, a 3-line bio shows the image, while 2 lines or fewer hide it.
		boolean button = bioView.getLineCount() > 2;
		avatarView.setVisibility(button ? View.VISIBLE : View.GONE);
		RelativeLayout.LayoutParams layoutParams = activity.descLayoutParams;
		PublicProfileActivity.setDescriptionLayout(layoutParams, false);
		bioView.setLayoutParams(layoutParams);
		avatarView.setRotation(0);

		// Removing itself keeps this from running again on every later frame, and returning true
		// lets the current draw go ahead.
		bioView.getViewTreeObserver().removeOnPreDrawListener(this);
		return true;
	}
}
