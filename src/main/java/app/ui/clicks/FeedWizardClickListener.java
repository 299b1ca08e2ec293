/*
 * Handles taps on a feed card in the onboarding wizard, toggling whether the feed is followed.
 * Type 0 handles a tap on the card itself, restyling it and bouncing it. Type 1 acts only while
 * the follow button is visible, and any other type only while the unfollow button is visible. Each
 * path notifies the listener before flipping the feed model's subscribe flag and the holder's
 * subscribed flag, so the listener sees the old state.
 */
package app.ui.clicks;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.FeedWizardAdapter;
import it.qualebex.qualebex.dataHolder.FeedWizardHolder;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.utils.AnimUtils;

public final class FeedWizardClickListener implements View.OnClickListener {
	public final int type;
	public final FeedWizardHolder holder;
	public final FeedModel feed;

	public FeedWizardClickListener(final FeedWizardHolder holder,
								   final FeedModel feed,
								   final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.feed = feed;
	}

	@Override
	public final void onClick(View v) {

		switch (this.type) {

			case 0: {
				final int with = FeedWizardHolder.UNSET_FLAG;
				// Styling comes from the flag before it flips. With subscribed true the card gets
				// the inverted background and the plain text colour; with false it gets the plain
				// background and the selected colour.
				Drawable categoryIcon = ContextCompat.getDrawable(this.holder.itemView.getContext(),
						this.holder.subscribed ? R.drawable.card_category_inverted : R.drawable.card_category);

				this.holder.categoryContainer.setBackground(categoryIcon);
				int titleColor = ContextCompat.getColor(this.holder.itemView.getContext(),
						this.holder.subscribed ? R.color.onboarding_category_text_color : R.color.onboarding_category_text_color_selected);

				this.holder.titleView.setTextColor(titleColor);
				AnimUtils.bounce(this.holder.itemView);
				this.holder.listener.onItemClick(this.feed);
				// The model flag and the holder flag are flipped independently, so they stay equal
				// only if they were equal beforehand.
				this.feed.setIsSubscribe(!this.feed.isSubscribe());
				this.holder.subscribed = !this.holder.subscribed;
				break;
			}

			case 1: {
				if (this.holder.followButtonContainer.getVisibility() == View.VISIBLE) {
					// Button visibility is set from the subscribed value before it is flipped
					// below.
					this.holder.setFollowButtonsVisible(this.holder.subscribed);
					final FeedWizardAdapter.OnWizardClickListener listener = this.holder.listener;
					// With no listener, the holder flag still flips but the feed model flag does
					// not, so the two can drift apart.
					if (listener != null) {
						listener.onListClick(this.feed);
						this.feed.setIsSubscribe(!this.feed.isSubscribe());
					}

					this.holder.subscribed = !this.holder.subscribed;
				}
				break;
			}

			default: {
				// Mirrors the follow branch but is gated on the unfollow button; taps while it is
				// hidden change nothing.
				if (this.holder.unfollowButtonContainer.getVisibility() == View.VISIBLE) {
					this.holder.setFollowButtonsVisible(this.holder.subscribed);
					final FeedWizardAdapter.OnWizardClickListener listener = this.holder.listener;
					if (listener != null) {
						listener.onListClick(this.feed);
						this.feed.setIsSubscribe(!this.feed.isSubscribe());
					}

					this.holder.subscribed = !this.holder.subscribed;
				}
			}
		}
	}
}
