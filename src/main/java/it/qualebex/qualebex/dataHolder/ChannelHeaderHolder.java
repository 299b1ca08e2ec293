/*
 * Shows the latest channel at the top of the list, with its last item's title, a pulsing accent
 * icon and a landscape image, and opens that channel on tap. bind stores the channel as the item
 * view's tag and fills the views. The click handlers, set once in the constructor, read that tag
 * back, so bind must run before a tap can deliver a channel.
 */
package it.qualebex.qualebex.dataHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

public class ChannelHeaderHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;

	//region PROPERTIES
	public final ImageView latestHeaderImage;
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView subtitleView;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelHeaderHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_header, parent, false));
		
		View touchSpace = itemView.findViewById(R.id.channel_touch_space);
		latestHeaderImage = itemView.findViewById(R.id.channel_latest_header_image);
		subtitleView = itemView.findViewById(R.id.channel_header_subtitle);
		
		channelClickListener = listener;
		
		// Both the touch space and the header image lead to onLatestLayoutClick, the image by
		// simulating a click on the touch space.
		touchSpace.setOnClickListener(this::onLatestLayoutClick);
		//clicks on the image are forwarded to the touch space
		latestHeaderImage.setOnClickListener(v -> touchSpace.performClick());
	}
	//endregion

	//region METHODS
	
	//binds the correct data
	public void bind(Channel latestChannel)
	{

		itemView.setTag(latestChannel);
		
		//setting subtitle
		String subtitle = latestChannel.getLastItemTitle();
		// The subtitle is the title of the channel's last item, not the channel's own title.
		subtitleView.setText(subtitle);
		
		//showing icon
		Context context = itemView.getContext();
		
		//latest widget
		View latestIconLayout = itemView.findViewById(R.id.channel_header_icon_container);
		// The icon views are looked up on each bind instead of being kept in fields, and they are
		// made visible every time so a recycled row shows them too.
		latestIconLayout.setVisibility(View.VISIBLE);

		ImageView latestIconImage = itemView.findViewById(R.id.channel_header_icon);
		latestIconImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.oval_stroke_white));
		latestIconImage.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));

		// A fresh animation is loaded and started on every bind, and it replaces any animation
		// still running on the animated icon.
		Animation latestAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_out_infinite);
		ImageView animatedAppearingIcon = itemView.findViewById(R.id.channel_header_icon_animated);
		animatedAppearingIcon.setVisibility(View.VISIBLE);
		animatedAppearingIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
		animatedAppearingIcon.startAnimation(latestAnim);
		
		//loading image
		String latestImageUrl = new ContentImage(latestChannel.getImageUrl()).getLandscape(ContentImage.Quality.MID);
		ImageLoader.load(latestImageUrl, latestHeaderImage);

	}
	
	//region LISTENERS
	public void onLatestLayoutClick(View view)
	{
		// The latest channel is read from the item view's tag, which bind sets.
		channelClickListener.onChannelClick((Channel) itemView.getTag());
	}
	//endregion
	//endregion


}
