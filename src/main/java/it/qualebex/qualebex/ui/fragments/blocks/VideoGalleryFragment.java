/*
 * Shows a video gallery block. bind sets the toolbar title and an action pointing at a video
 * channel, then fills one large autoplay player for the first news item and two small thumbnail
 * entries for the second and third. Each entry gets a VideoGalleryClickListener (action 1 for the
 * large player, 0 for the thumbnails) plus bindClick. The player is the only state kept between
 * calls: onShow plays it, onHide stops it and onDestroy releases it.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;
import it.qualebex.qualebex.utils.ImageLoader;

public class VideoGalleryFragment extends BlockFragment
{
	/**
	 * The default position of the news
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * The video player
	 */
	public AutoVideoPlayer player;

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_block_gallery_video;
	}

	@Override
	public void bind(final Block block)
	{
		final View rootView = this.getView();
		if(rootView != null)
		{
			// The channel given to setAction lists items filtered by the model parameter "Video"
			// and is named "video", titled "Video".
			Channel channel = new Channel("https://www.portal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.NORMAL_CHANNEL, getContext());
			channel.setChannelType(Channel.ChannelTypes.NORMAL_CHANNEL);

			channel.setContentUrl(new ApiURL("https://www.portal.example/~shared/do/api/mobile-app//item/list/", new ApiURL.Parameter("model", "Video")));

			channel.setName("video");
			channel.setTitle("Video");

			this.toolbar.setTitle(block.getTitle(), CNToolbar.GRAVITY_LEFT);
			this.toolbar.setTitleColor(R.color.light_white);
			this.setAction(channel, false);

			this.toolbar.setActionIcon(R.color.light_white);

			View largeItem = rootView.findViewById(R.id.item_video_large);

			// bind needs at least three news items, at indexes 0, 1 and 2; with fewer, the get
			// calls below throw IndexOutOfBoundsException.
			final BlockItemNews largeEntry = block.getNewsItems().get(DEFAULT_INDEX);
			final ContentVideo largeContentVideo = largeEntry.getVideo();

			// A large item without a video passes a null URL to the player instead of throwing.
			player = new AutoVideoPlayer(largeItem.findViewById(R.id.autoplay_lay), largeContentVideo != null ? largeContentVideo.getUrl(ContentVideo.Quality.SD) : null, largeEntry.getImage(), 44);
			TextView titleTV = largeItem.findViewById(R.id.title);
			titleTV.setText(largeEntry.getTitle());
			titleTV.setTextColor(ContextCompat.getColor(titleTV.getContext(), R.color.color_text_white));
			bindClick(titleTV, largeEntry);

			player.setOnPlayClickListener(new VideoGalleryClickListener(this, largeContentVideo, largeEntry, 1));

			View firstItem = rootView.findViewById(R.id.first_item_video_small);
			// Thumbnail indexes follow the large item: 0 + 1 = 1 for the first thumbnail and 1 + 1
			// = 2 for the second.
			final int firstIndex = DEFAULT_INDEX + 1;
			ImageView firstImage = firstItem.findViewById(R.id.image_placeholder);
			ImageLoader.load(block.getNewsItems().get(firstIndex).getImage(), firstImage);
			TextView firstTitle = firstItem.findViewById(R.id.title);
			firstTitle.setText(block.getNewsItems().get(firstIndex).getTitle());
			firstTitle.setTextColor(ContextCompat.getColor(firstItem.getContext(), R.color.color_text_white));

			final BlockItemNews firstEntry = block.getNewsItems().get(firstIndex);
			final ContentVideo firstContentVideo = firstEntry.getVideo();

			// Thumbnails put action 0 on the image and bindClick on the whole item view, while the
			// large entry binds its click to the title.
			firstImage.setOnClickListener(new VideoGalleryClickListener(this, firstContentVideo, firstEntry, 0));
			bindClick(firstItem, block.getNewsItems().get(firstIndex));

			View secondItem = rootView.findViewById(R.id.second_item_video_small);
			final int secondIndex = firstIndex + 1;
			ImageView secondImage = secondItem.findViewById(R.id.image_placeholder);
			ImageLoader.load(block.getNewsItems().get(secondIndex).getImage(), secondImage);

			TextView secondTitle = secondItem.findViewById(R.id.title);
			secondTitle.setText(block.getNewsItems().get(secondIndex).getTitle());
			secondTitle.setTextColor(ContextCompat.getColor(secondItem.getContext(), R.color.color_text_white));

			final BlockItemNews secondEntry = block.getNewsItems().get(secondIndex);
			final ContentVideo secondContentVideo = secondEntry.getVideo();

			secondImage.setOnClickListener(new VideoGalleryClickListener(this, secondContentVideo, secondEntry, 0));
			bindClick(secondItem, block.getNewsItems().get(secondIndex));
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(this.player != null)
		{
			this.player.release();
		}
	}

	@Override
	public void onHide()
	{
		if(this.player != null)
		{
			this.player.stop();
		}
	}

	@Override
	public void onShow()
	{
		// Playback restarts each time the block is shown.
		if(this.player != null)
		{
			this.player.play();
		}
	}
}
