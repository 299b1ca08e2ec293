/*
 * Handles a tap on a map row by looking up the map channel in the list by type and passing it to
 * the holder's channel listener as a normal channel click.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.dataHolder.ChannelMapHolder;

import java.util.List;

public final class ChannelMapClickListener implements View.OnClickListener {
	public final int type;
	public final ChannelMapHolder holder;
	public final List channels;

	public ChannelMapClickListener(final ChannelMapHolder holder,
								   final List channels,
								   final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.channels = channels;
	}

	@Override
	public final void onClick(View v) {

		// All three branches are identical, so the type value has no effect on the outcome.
		switch (this.type) {

			case 0: {
				// The lookup runs per click against the held list reference, so later changes to
				// that list are picked up.
				Channel channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.MAP_CHANNEL);
				holder.channelClickListener.onChannelClick(channel);
				break;
			}

			case 1: {
				Channel p_channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.MAP_CHANNEL);
				holder.channelClickListener.onChannelClick(p_channel);
				break;
			}

			default: {
				Channel channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.MAP_CHANNEL);
				holder.channelClickListener.onChannelClick(channel);
			}
		}
	}
}
