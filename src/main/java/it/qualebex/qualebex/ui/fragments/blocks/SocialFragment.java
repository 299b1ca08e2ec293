/*
 * Shows the first news item of a social block: the title, the description as a source line, a
 * relative-date subtitle extended with the source credit, and either a video player or a clickable
 * image. The player is kept in a field so onShow, onHide and onDestroy can play, stop and release
 * it, and bind releases any earlier player before creating a new one.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;
import it.qualebex.qualebex.utils.ImageLoader;

public class SocialFragment extends BlockFragment
{
	/**
	 * The default position of the social content
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Represents the video player
	 */
	public AutoVideoPlayer player;

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_block_social;
	}

	@Override
	public void bind(final Block block)
	{
		// bind does nothing until the fragment has a view and the block has at least one news
		// item.
		if(block == null || block.getNewsItems() == null || block.getNewsItems().isEmpty() || getView() == null)
		{
			return;
		}

		final TextView sourceTV = getView().findViewById(R.id.text_source);
		final TextView contentTV = getView().findViewById(R.id.text_content);
		final TextView subtitleTV = getView().findViewById(R.id.text_subtitle);
		final ImageView imageView = getView().findViewById(R.id.image_view);
		final View videoView = getView().findViewById(R.id.player_view);

		BlockItemNews mainObject = block.getNewsItems().get(DEFAULT_INDEX);

		contentTV.setText(mainObject.getTitle());
		if(!mainObject.getDescription().isEmpty())
		{
			sourceTV.setText(mainObject.getDescription());
		}
		else
		{
			// INVISIBLE rather than GONE keeps the source line's space in the layout.
			sourceTV.setVisibility(View.INVISIBLE);
		}

		if(block.isToday())
		{
			sourceTV.setBackgroundColor(ContextCompat.getColor(getView().getContext(), R.color.todayBlue));
		}

		String date = DateUtils.getRelativeTimeSpanString(mainObject.getDate());

		// A missing source key defaults to the text "null", so an absent, "null", "undefined" or
		// empty source skips the credit.
		String source = mainObject.getData().optString("source", "null");
		if(!"null".equals(source) && !"undefined".equals(source) && !source.isEmpty())
		{
			// The subtitle becomes the date, four spaces, the video-of or photo-of label, a space
			// and the source.
			StringBuilder subTitle = new StringBuilder();
			subTitle.append(date);
			subTitle.append("    ");
			subTitle.append(getString(mainObject.getVideo() != null ? R.string.video_of : R.string.photo_of));
			subTitle.append(" ");
			subTitle.append(source);
			date = subTitle.toString();
		}

		subtitleTV.setText(date);

		if(mainObject.getVideo() != null)
		{
			// is Video
			videoView.setVisibility(View.VISIBLE);
			if(this.player != null)
			{
				// Rebinding releases the old player first, so the fragment holds one
				// AutoVideoPlayer at a time.
				this.player.release();
			}
			this.player = new AutoVideoPlayer(videoView, mainObject.getVideo().getUrl(ContentVideo.Quality.SD), mainObject.getImage(), 44);
			this.player.setPayerResizeMode(2);
			this.player.setOnPlayClickListener(new MediaClickListener(this, mainObject, 0));
			imageView.setVisibility(View.GONE);
		}
		else
		{
			// is image
			videoView.setVisibility(View.GONE);
			ImageLoader.load(mainObject.getImage().getOriginal(ContentImage.Quality.HIGH), imageView);
			imageView.setOnClickListener(new MediaClickListener(this, mainObject, 1));
		}
	}

	@Override
	public void onDestroy()
	{
		if(this.player != null)
		{
			this.player.release();
		}

		super.onDestroy();
	}

	@Override
	public void onHide()
	{
		super.onHide();
		if(this.player != null)
		{
			// Stopping on hide and playing on show tie the video to the block's visibility.
			this.player.stop();
		}
	}

	@Override
	public void onShow()
	{
		super.onShow();
		if(this.player != null)
		{
			this.player.play();
		}
	}
}
