/*
 * Handles a tap on a dossier row by always reporting a block-channel click to the holder's channel
 * listener. The type fixed at construction only selects which list entry is sent.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataHolder.ChannelDossierHolder;

import java.util.List;

public final class ChannelDossierClickListener implements View.OnClickListener {

	public final int type;
	public final ChannelDossierHolder holder;
	public final List channels;

	public ChannelDossierClickListener(final ChannelDossierHolder holder,
									   final List channels,
									   final int clickType) {

		this.type = clickType;
		this.holder = holder;
		this.channels = channels;
	}

	@Override
	public final void onClick(View v) {

		// Types 0 and 2 send the first channel, while type 1 and any other value, such as 3, send
		// the second. Those types need at least two entries in the list.
		switch (this.type) {

			case 0: {
				Channel channel = (Channel)this.channels.get(0);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			case 1: {
				Channel channel =(Channel)this.channels.get(1);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			case 2: {
				Channel channel = (Channel)this.channels.get(0);
				holder.channelClickListener.onBlockChannelClick(channel);
				break;
			}

			default: {
				Channel channel = (Channel)this.channels.get(1);
				holder.channelClickListener.onBlockChannelClick(channel);
			}
		}
	}
}
