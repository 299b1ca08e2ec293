/*
 * Opens a channel through the holder's listener when an event row is tapped, finding it in the
 * list by channel type rather than by position. Types 0, 2 and 4 open the events channel. Types 1,
 * 3 and any other value open the films channel.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.dataHolder.ChannelEventHolder;

import java.util.List;

public final class ChannelEventClickListener implements View.OnClickListener {
	public final int type;
	public final ChannelEventHolder holder;
	public final List channels;

	public ChannelEventClickListener(final ChannelEventHolder holder,
									 final List channels,
									 final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.channels = channels;
	}

	@Override
	public final void onClick(View v) {

		// The even/odd pattern only holds up to 4; every value above 4 falls to the films branch,
		// so type 6 opens films, not events.
		switch (this.type) {

			case 0: {
				// The lookup runs on each click against the held list reference, so it sees the
				// list as it is at tap time. Whatever getChannel returns when no match exists is
				// passed on unchanged.
				Channel channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.EVENTS_CHANNEL);
				holder.channelClickListener.onChannelClick(channel);
				break;
			}

			case 1: {
				Channel p_channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.FILMS_CHANNEL);
				holder.channelClickListener.onChannelClick(p_channel);
				break;
			}

			case 2: {
				Channel channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.EVENTS_CHANNEL);
				holder.channelClickListener.onChannelClick(channel);
				break;
			}

			case 3: {
				Channel p_channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.FILMS_CHANNEL);
				holder.channelClickListener.onChannelClick(p_channel);
				break;
			}

			case 4: {
				Channel channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.EVENTS_CHANNEL);
				holder.channelClickListener.onChannelClick(channel);
				break;
			}

			default: {
				Channel p_channel = ChannelsAdapter.getChannel(this.channels, Channel.ChannelTypes.FILMS_CHANNEL);
				holder.channelClickListener.onChannelClick(p_channel);
			}
		}
	}
}
