/*
 * onCreate reads the parent Channel from the intent, shows its title and image, and asks
 * ChannelCtrl for its sub-channels. These arrive in onSuccess and fill the ChannelListAdapter. The
 * adapter reports taps back through two callbacks: onChannelClick routes an ordinary sub-channel
 * by its kind, and onBlockChannelClick opens an article of the parent's portal.
 */
package it.qualebex.qualebex.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.ChannelCtrl;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataAdapters.ChannelListAdapter;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * A channel made of sub-channels: its title and image above the list of the sub-channels. A tap
 * opens the sub-channel the way the channel explorer opens channels.
 */
public class ChannelDetailActivity extends PermissionsActivity implements ChannelsAdapter.OnChannelClickListener,
        CoreController.ParsedResponse<List<Channel>> {

    public static final String CHANNEL_KEY = "channel.key";

    public Channel channel;
    public ChannelCtrl channelCtrl;
    public ChannelListAdapter adapter;

    /**
     * The channel travels as a Parcelable extra under CHANNEL_KEY; onCreate reads it back and
     * needs it present.
     */
    public static void open(Context context, Channel channel) {
        Intent intent = new Intent(context, ChannelDetailActivity.class);
        intent.putExtra(CHANNEL_KEY, channel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_channel_detail);

        channel = getIntent().getParcelableExtra(CHANNEL_KEY);
        CNToolbar.build(this).showBack();

        TextView title = findViewById(AppResources.id.channel_detail_title);
        title.setText(channel.getTitle());
        ImageView image = findViewById(AppResources.id.channel_detail_image);
        ImageLoader.load(channel.getImageUrl(), image);

        RecyclerView recycler = findViewById(AppResources.id.channel_detail_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChannelListAdapter();
        adapter.setOnChannelClickListener(this);
        recycler.setAdapter(adapter);

        channelCtrl = new ChannelCtrl(this);
        // The answer returns to onSuccess or onError here; an error leaves the list empty and only
        // shows a toast.
        channelCtrl.getChannels(channel, this);
    }

    @Override
    public void onSuccess(List<Channel> channels) {
        // Each answer replaces the adapter's whole list.
        adapter.setData(channels);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChannelClick(@NonNull Channel subChannel) {
        // Sub-channels are checked first, so a channel that has them opens another detail screen
        // whatever its type. Then come events, films and map, and any other type opens the news
        // pager. The events and films screens receive no channel.
        if (subChannel.haveSubChannels())
            ChannelDetailActivity.open(this, subChannel);
        else if (subChannel.getChannelType() == Channel.ChannelTypes.EVENTS_CHANNEL)
            startActivity(new Intent(this, EventsActivity.class));
        else if (subChannel.getChannelType() == Channel.ChannelTypes.FILMS_CHANNEL)
            startActivity(new Intent(this, FilmsActivity.class));
        else if (subChannel.getChannelType() == Channel.ChannelTypes.MAP_CHANNEL)
            // The map opens only through the location permission.
            requestPermissionCallback(new HostActivity(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, subChannel));
        else
            ChannelActivity.start(subChannel, this);
    }

    /**
     * The URL joins the parent channel's base URL with the sub-channel's id, and 0 goes as the
     * second argument to openUrl.
     */
    @Override
    public void onBlockChannelClick(@NonNull Channel subChannel) {
        // A block channel stands for an article of the channel's portal.
        ContentActivity.openUrl(ContentCtrl.getContentUrl(channel.getBaseUrl(), subChannel.getId()), 0, this);
    }
}
