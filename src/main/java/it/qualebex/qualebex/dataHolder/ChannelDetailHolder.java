/*
 * Shows one channel's title in a list row and routes taps on the row through a ClickRouter. The
 * router is attached once in the constructor, while bind only updates the tag and title. Recycling
 * the row therefore changes what it shows but keeps the same handler.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.ClickRouter;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;

public class ChannelDetailHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;
	
	//region PROPERTIES
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final TextView titleView;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelDetailHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
		
		titleView = itemView.findViewById(R.id.channel_list_item);
		
		channelClickListener = listener;
		
		itemView.setOnClickListener(new ClickRouter(this, 17));
		
	}
	//endregion
	
	//region METHODS
	//binds the correct data
	public void bind(Channel channel)
	{

		// The tag holds the bound channel, because the click handler is set once in the
		// constructor and not on each bind.
		itemView.setTag(channel);
		
		titleView.setText(channel.getTitle());
		
	}
}
