/*
 * Pairs a subscription block's first news item with the channels the explorer lists; both
 * references are kept as given, not copied.
 */
package it.qualebex.qualebex.core.models;

import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;

import java.util.List;

/**
 * The channel explorer's data: the first news item of a subscription block together with the
 * channel list the explorer rows are drawn from.
 */
public class BlockChannel {

    public final BlockItemNews item;
    public final List<Channel> channels;

    public BlockChannel(BlockItemNews item, List<Channel> channels) {
        this.item = item;
        this.channels = channels;
    }

    public List<Channel> getChannelList() {
        return channels;
    }
}
