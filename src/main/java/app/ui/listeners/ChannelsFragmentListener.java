/*
 * Routes taps from the channels list: a tap on a channel's block opens its content page through
 * ContentActivity, and a plain tap asks the hosting MainActivity to open the channel.
 */
package app.ui.listeners;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;

public final class ChannelsFragmentListener implements ChannelsAdapter.OnChannelClickListener
{
	public final ChannelsFragment fragment;

	public ChannelsFragmentListener(ChannelsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onBlockChannelClick(Channel channel)
	{
		// Skipped while the fragment has no Context, for example when detached, since openUrl is
		// handed that Context.
		if (this.fragment.getContext() != null)
		{
			// Dossier channels use the first base address and every other channel type the second;
			// ContentCtrl combines the chosen base with the channel id to build the page address.
			String baseUrl = channel.getChannelType() == Channel.ChannelTypes.DOSSIER_CHANNEL ?
					                "https://www.dossier-portal.example/~shared/do/api/mobile-app/" :
					                "https://www.main-portal.example/~shared/do/api/mobile-app/";
			ContentActivity.openUrl(ContentCtrl.getContentUrl(baseUrl, channel.getId()), 0, this.fragment.getContext());
		}
	}

	@Override
	public void onChannelClick(Channel channel)
	{
		// If the fragment sits in any other activity, or in none, the tap does nothing.
		if (this.fragment.getActivity() instanceof MainActivity)
		{
			((MainActivity) this.fragment.getActivity()).openChannel(channel);
		}
	}
}
