/*
 * Shows a fixed, six-row channel screen in which each row position is also its own view type. The
 * rows, in order, are a header, articles, dossiers, events, a map and a list. The setters copy
 * data into three lists but do not notify the adapter, so the caller must refresh it. Binding does
 * nothing until at least one block channel is present, and most rows read the first block's
 * channel list. The click listener is handed to holders when they are created, so it has to be set
 * before the recycler builds them.
 */
package it.qualebex.qualebex.dataAdapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.BlockChannel;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataHolder.ChannelArticleHolder;
import it.qualebex.qualebex.dataHolder.ChannelDossierHolder;
import it.qualebex.qualebex.dataHolder.ChannelEventHolder;
import it.qualebex.qualebex.dataHolder.ChannelHeaderHolder;
import it.qualebex.qualebex.dataHolder.ChannelListHolder;
import it.qualebex.qualebex.dataHolder.ChannelMapHolder;

import java.util.ArrayList;
import java.util.List;

public class ChannelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final ArrayList<BlockChannel> blockChannels = new ArrayList<>();

    @NonNull
    public final ArrayList<Channel> featureChannels = new ArrayList<>(), dossierChannels = new ArrayList<>();

    public OnChannelClickListener channelClickListener;

    public interface OnChannelClickListener {
        void onChannelClick(@NonNull Channel channel);

        void onBlockChannelClick(@NonNull Channel channel);
    }

    /**
     * With no channel of the requested type, a new empty Channel of that type is returned, never
     * null, so the type's own screen still opens.
     */
    public static Channel getChannel(List<Channel> data, Channel.ChannelTypes type) {
        // The first match in list order wins.
        for (Channel c : data)
            if (c.getChannelType() == type)
                return c;
        Channel empty = new Channel();
        empty.setChannelType(type);
        return empty;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With no blocks, holders stay unbound and keep whatever they last showed.
        if (blockChannels.isEmpty())
            return;

        switch (holder.getItemViewType()) {
            case 0:
                // The header binds the first channel of the first block, and only when that block
                // has channels.
                if (!blockChannels.get(0).getChannelList().isEmpty())
                    ((ChannelHeaderHolder) holder).bind(blockChannels.get(0).getChannelList().get(0));
                break;
            // The article row gets both the feature channels and the first block's channel list.
            case 1:
                ((ChannelArticleHolder) holder).bind(featureChannels, blockChannels.get(0).getChannelList());
                break;
            case 2:
                ((ChannelDossierHolder) holder).bind(dossierChannels);
                break;
            case 3:
                ((ChannelEventHolder) holder).bind(blockChannels.get(0).getChannelList());
                break;
            case 4:
                ((ChannelMapHolder) holder).bind(blockChannels.get(0).getChannelList());
                break;
            case 5:
                ((ChannelListHolder) holder).bind(blockChannels.get(0).getChannelList());
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup container, int type) {
        // Type 5, and any type outside 0 to 4, falls through to the list holder.
        switch (type) {
            case 0:
                return new ChannelHeaderHolder(container, channelClickListener);
            case 1:
                return new ChannelArticleHolder(container, channelClickListener);
            case 2:
                return new ChannelDossierHolder(container, channelClickListener);
            case 3:
                return new ChannelEventHolder(container, channelClickListener);
            case 4:
                return new ChannelMapHolder(container, channelClickListener);
        }
        return new ChannelListHolder(container, channelClickListener);
    }

    public void setOnChannelClickListener(@NonNull OnChannelClickListener listener) {
        this.channelClickListener = listener;
    }

    /**
     * Replaces the contents of the final list rather than the list itself.
     */
    public void setData(@NonNull List<BlockChannel> blockChannel) {
        blockChannels.clear();
        blockChannels.addAll(blockChannel);
    }

    public void setFeatureChannel(@NonNull List<Channel> channel) {
        featureChannels.clear();
        featureChannels.addAll(channel);
    }

    public void setDossierChannel(@NonNull List<Channel> channel) {
        dossierChannels.clear();
        dossierChannels.addAll(channel);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives each of the six rows its own holder class.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always six rows, whatever data has been set.
        return 6;// type count
    }
}
