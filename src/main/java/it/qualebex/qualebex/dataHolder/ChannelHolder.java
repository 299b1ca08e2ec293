/*
 * Shows one channel's title in a list row whose tap goes through a ClickRouter created once with
 * this holder. bind only replaces the tag and title, so a recycled row keeps the same router and
 * carries the newly bound channel in its tag.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.ClickRouter;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class ChannelHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;
	
	//region PROPERTIES
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView titleView;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		// Inflates the same item_channel layout as ChannelDetailHolder, but a different value is
		// passed to ClickRouter.
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
		
		titleView = itemView.findViewById(R.id.channel_list_item);
		
		channelClickListener = listener;
		
		itemView.setOnClickListener(new ClickRouter(this, 20));
		
	}
	//endregion
	
	//region METHODS
	//binds the correct channels
	public void bind(Channel channel)
	{
		
		itemView.setTag(channel);
		
		titleView.setText(channel.getTitle());
		
	}
	//endregion

}
