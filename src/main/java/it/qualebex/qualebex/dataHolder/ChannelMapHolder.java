/*
 * Wires a map row with two columns of tap targets: the first column works on the whole map channel
 * list, the second on a single neighborhood channel picked from it. bind chooses that channel and
 * then attaches six listeners, three ChannelMapClickListener and three ChannelMapItemClickListener
 * objects, each with an index from 0 to 2 for its view within the column.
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

import app.ui.clicks.ChannelMapClickListener;
import app.ui.clicks.ChannelMapItemClickListener;

public class ChannelMapHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;

	//region PROPERTIES
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView subtitle1, subtitle2, description1, description2;
	public final View imageContainer1, imageContainer2;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelMapHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_map, parent, false));
		imageContainer1 = itemView.findViewById(R.id.channel_map_image_container_1);
		imageContainer2 = itemView.findViewById(R.id.channel_map_image_container_2);
		subtitle1 = itemView.findViewById(R.id.channel_map_subtitle_1);
		subtitle2 = itemView.findViewById(R.id.channel_map_subtitle_2);
		description1 = itemView.findViewById(R.id.channel_map_desc_1);
		description2 = itemView.findViewById(R.id.channel_map_desc_2);
		
		channelClickListener = listener;
	}
	//endregion

	//region METHODS
	
	//binds the correct data
	public void bind(List<Channel> mapChannels)
	{

		// If no channel in the list has type neighborhood, the second column gets this new empty
		// Channel. With types [neighborhood, city, NEIGHBORHOOD] the loop ends on the third, since
		// the match ignores case and later matches win.
		Channel neighborhoodChannel = new Channel();;
		//getting the last neighborhood channel to map
		for(Channel ch : mapChannels)
			if(ch.getType().equalsIgnoreCase("neighborhood"))
				neighborhoodChannel = ch;
		
		//attaching listeners
		imageContainer1.setOnClickListener(new ChannelMapClickListener(this, mapChannels, 0));
		// Indexes repeat between the columns: the image container, subtitle and description of
		// each column take 0, 1 and 2. The listener class, not the index, tells the two columns
		// apart.
		imageContainer2.setOnClickListener(new ChannelMapItemClickListener(this, neighborhoodChannel, 0));
		subtitle1.setOnClickListener(new ChannelMapClickListener(this, mapChannels, 1));
		subtitle2.setOnClickListener(new ChannelMapItemClickListener(this, neighborhoodChannel, 1));
		description1.setOnClickListener(new ChannelMapClickListener(this, mapChannels, 2));
		description2.setOnClickListener(new ChannelMapItemClickListener(this, neighborhoodChannel, 2));
		

	}
	//endregion




}
