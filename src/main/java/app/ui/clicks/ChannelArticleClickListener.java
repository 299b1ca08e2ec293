/*
 * Routes a tap on an article row to the holder's channel listener, choosing both the channel and
 * the callback by the type fixed at construction. Type 0 opens the second channel as a normal
 * channel click. Every other type reports a block-channel click.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataHolder.ChannelArticleHolder;

import java.util.List;

public final class ChannelArticleClickListener implements View.OnClickListener {
	public final int type;
	public final ChannelArticleHolder holder;
	public final List channels;

	public ChannelArticleClickListener(final ChannelArticleHolder holder,
									   final List channels,
									   final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.channels = channels;
	}

	@Override
	public final void onClick(View v) {

		switch (this.type) {
			case 0: {
				((Channel)channels.get(1)).setBaseUrl(((Channel)channels.get(1)).getContentUrl().getApiBaseURL());
				Channel channel = (Channel) channels.get(1);
				holder.channelClickListener.onChannelClick(channel);
				break;
			}

			// Types 1 and 3 send index 0, while type 2 and any other value send index 1. Lists
			// shorter than the index needed make get throw.
			case 1: {
				Channel channel = (Channel) channels.get(0);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			case 2: {
				Channel channel = (Channel) channels.get(1);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			case 3: {
				Channel channel = (Channel) channels.get(0);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			default: {
				Channel channel = (Channel) channels.get(1);
				holder.channelClickListener.onBlockChannelClick(channel);
			}
		}
	}
}
