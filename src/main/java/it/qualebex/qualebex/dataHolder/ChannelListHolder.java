/*
 * Hosts a nested RecyclerView that lists the remaining channels inside one outer row. The
 * constructor creates one ChannelListAdapter per holder and hands it the outer listener, so taps
 * on inner items reach the same place, then attaches it. bind filters the full channel list and
 * pushes the result into that adapter.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.ClickRouter;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelListAdapter;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelListHolder extends RecyclerView.ViewHolder
{

    public static final int defaultValue = 0;

    //region PROPERTIES
    public final ChannelsAdapter.OnChannelClickListener channelClickListener;
    public final ChannelListAdapter channelListAdapter;
    //endregion

    //region CONSTRUCTORS
    public ChannelListHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false));

        RecyclerView channelListRecycler = itemView.findViewById(R.id.channel_list_recycler);

        //general channel list
        channelListAdapter = new ChannelListAdapter();
        channelListAdapter.setOnChannelClickListener(listener);
        channelListRecycler.setAdapter(channelListAdapter);

        channelClickListener = listener;

        itemView.setOnClickListener(new ClickRouter(this, 21));

    }
    //endregion

    //region METHODS
    //binds the correct channels
    public void bind(List<Channel> channels)
    {

        List<Channel> subscribedChannels = new ArrayList<>();

        // A channel is kept only if its channel type is none of latest, map, events or films, its
        // type is not neighborhood in any letter case, and it is not a today channel. For example,
        // a channel of type neighborhood is dropped even when its channel type passes.
        for(Channel ch:channels)
            if(ch.getChannelType() != Channel.ChannelTypes.LATEST_CHANNEL)
                if(ch.getChannelType() != Channel.ChannelTypes.MAP_CHANNEL)
                    if(ch.getChannelType() != Channel.ChannelTypes.EVENTS_CHANNEL)
                        if(ch.getChannelType() != Channel.ChannelTypes.FILMS_CHANNEL)
                            if(!ch.getType().equalsIgnoreCase("neighborhood") && !ch.isToday())
                                subscribedChannels.add(ch);

        channelListAdapter.setData(subscribedChannels);

    }
    //endregion

}
