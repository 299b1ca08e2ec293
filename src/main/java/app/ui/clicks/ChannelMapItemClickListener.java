/*
 * Forwards its one stored channel to the holder's channel listener when tapped. Unlike the
 * list-based map handler, it does no lookup.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataHolder.ChannelMapHolder;

public final class ChannelMapItemClickListener implements View.OnClickListener {
	public final int type;
	public final ChannelMapHolder holder;
	public final Channel channel;

	public ChannelMapItemClickListener(final ChannelMapHolder holder,
									   final Channel channel,
									   final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.channel = channel;
	}

	@Override
	public final void onClick(View v) {
		// Every branch makes the same call, so the type never changes behaviour.
		switch (this.type) {

			case 0: {
				this.holder.channelClickListener.onChannelClick(this.channel);
				break;
			}

			case 1: {
				this.holder.channelClickListener.onChannelClick(this.channel);
				break;
			}

			default: {
				this.holder.channelClickListener.onChannelClick(this.channel);
			}
		}
	}
}
