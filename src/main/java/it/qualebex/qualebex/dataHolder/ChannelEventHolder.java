/*
 * Wires the tap targets of an events row to ChannelEventClickListener objects, one per view, all
 * sharing the same channel list. The constructor looks up the views once and keeps the adapter's
 * listener in a public field. bind sets no text or image and only replaces the six click
 * listeners.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.List;

import app.ui.clicks.ChannelEventClickListener;

public class ChannelEventHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;

	//region PROPERTIES
	public final View imageContainer1, imageContainer2;
	
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView subtitle1, subtitle2, description1, description2;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelEventHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_events, parent, false));
		
		imageContainer1 = itemView.findViewById(R.id.channel_events_image_container_1);
		imageContainer2 = itemView.findViewById(R.id.channel_events_image_container_2);
		subtitle1 = itemView.findViewById(R.id.channel_events_subtitle_1);
		subtitle2 = itemView.findViewById(R.id.channel_events_subtitle_2);
		description1 = itemView.findViewById(R.id.channel_events_desc_1);
		description2 = itemView.findViewById(R.id.channel_events_desc_2);
		
		channelClickListener = listener;
	}
	//endregion

	//region METHODS
	
	//binds the correct data
	public void bind(List<Channel> eventsChannels)
	{

		// Each trigger gets its own index from 0 to 5: the subtitles take 0 and 1, the
		// descriptions 2 and 3, and the image containers 4 and 5. The list is passed as given on
		// every bind.
		subtitle1.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 0));
		subtitle2.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 1));
		description1.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 2));
		description2.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 3));
		imageContainer1.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 4));
		imageContainer2.setOnClickListener(new ChannelEventClickListener(this, eventsChannels, 5));

	}
	//endregion


}
