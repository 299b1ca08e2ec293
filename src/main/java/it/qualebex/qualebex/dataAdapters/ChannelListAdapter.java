/*
 * Feeds a nested RecyclerView with ChannelHolder rows. setData replaces the list and redraws it,
 * and each holder gets the click listener when it is created.
 */
package it.qualebex.qualebex.dataAdapters;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataHolder.ChannelHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested list of subscribed channels inside the channel explorer, one plain channel row each.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<ChannelHolder> {

    public final ArrayList<Channel> channels = new ArrayList<>();
    /**
     * Holders receive the listener when they are created. Set it before setData draws the first
     * rows, because a listener set later reaches only new holders.
     */
    public ChannelsAdapter.OnChannelClickListener channelClickListener;

    public void setOnChannelClickListener(ChannelsAdapter.OnChannelClickListener listener) {
        this.channelClickListener = listener;
    }

    /**
     * Replaces the channels and redraws the list, since the outer row refills it on every bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Channel> data) {
        channels.clear();
        channels.addAll(data);
        // A full refresh is used because the whole list is replaced and no row-by-row difference
        // is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(parent, channelClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        // Row count and binding both read channels, which only changes through setData.
        holder.bind(channels.get(position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
