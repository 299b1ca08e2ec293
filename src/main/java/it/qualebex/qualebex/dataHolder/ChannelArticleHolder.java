/*
 * Fills a news row from the first two channels of a list, showing their titles and landscape
 * images under a fixed heading. The adapter builds the holder with its channel listener, which
 * stays in a public field. bind then wires five click targets to ChannelArticleClickListener
 * objects, each carrying this holder, a channel list and an index.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.dataAdapters.ChannelsAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

import app.ui.clicks.ChannelArticleClickListener;

public class ChannelArticleHolder extends RecyclerView.ViewHolder
{
	
	public static final int defaultValue = 0;

	//region PROPERTIES
	public final ImageView image1, image2;
	
	public final ChannelsAdapter.OnChannelClickListener channelClickListener;
	public final QualeBexTextView titleView, subtitle1, subtitle2;
	public final LinearLayout buttonContainer;
	//endregion
	
	//region CONSTRUCTORS
	public ChannelArticleHolder(ViewGroup parent, @NonNull ChannelsAdapter.OnChannelClickListener listener)
	{
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_articles, parent, false));
		
		titleView = itemView.findViewById(R.id.channel_events_title);
		image1 = itemView.findViewById(R.id.channel_events_image_1);
		image2 = itemView.findViewById(R.id.channel_events_image_2);
		subtitle1 = itemView.findViewById(R.id.channel_events_subtitle_1);
		subtitle2 = itemView.findViewById(R.id.channel_events_subtitle_2);
		buttonContainer = itemView.findViewById(R.id.channel_events_btn_container);
		
		channelClickListener = listener;
	}
	//endregion

	//region METHODS
	
	//binds the correct data
	public void bind(List<Channel> latestChannels, List<Channel> topStoriesChannel)
	{

		titleView.setText(R.string.nazionalNews);
		
		// With fewer than two channels only the heading is set, and the subtitles, images and
		// listeners keep what an earlier bind of this recycled row gave them.
		if(latestChannels.size() >= 2)
		{

			String subtitle1Str = latestChannels.get(0).getTitle();
			subtitle1.setText(subtitle1Str);

			String subtitle2Str = latestChannels.get(1).getTitle();
			subtitle2.setText(subtitle2Str);
			
			// The channel's image URL is wrapped in ContentImage to pick the mid-quality landscape
			// variant, and ImageLoader then fetches that into the view.
			String imageUrl1 = new ContentImage(latestChannels.get(0).getImageUrl()).getLandscape(ContentImage.Quality.MID);
			ImageLoader.load(imageUrl1, image1);

			String imageUrl2 = new ContentImage(latestChannels.get(1).getImageUrl()).getLandscape(ContentImage.Quality.MID);
			ImageLoader.load(imageUrl2, image2);
			
			//triggering "news" click
			buttonContainer.setOnClickListener(new ChannelArticleClickListener(this, topStoriesChannel, 0));
			
			//defining clicks listeners on the other triggers
			subtitle1.setOnClickListener(new ChannelArticleClickListener(this, latestChannels, 1));
			// Indexes 1 to 4 tell the subtitle and image triggers apart and go with
			// latestChannels, while the button's index 0 goes with topStoriesChannel instead.
			subtitle2.setOnClickListener(new ChannelArticleClickListener(this, latestChannels, 2));
			image1.setOnClickListener(new ChannelArticleClickListener(this, latestChannels, 3));
			image2.setOnClickListener(new ChannelArticleClickListener(this, latestChannels, 4));
			
		}

	}
	//endregion


}
