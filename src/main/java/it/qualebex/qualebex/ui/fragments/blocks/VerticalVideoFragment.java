/*
 * Shows one vertical video. bind builds a VerticalVideoPlayer for the first news item and wires
 * the play overlay, mute, fullscreen, comment and like controls, reading autoplay, mute and title
 * options from the item's ContentData. onShow autoplays and, after a delay, pauses the activity's
 * bottom player sheet. onHide stops the player and restarts the sheet when resumeSheetPlayback is
 * set. onPause and onResume suspend and restore playback. The public flags are shared with the
 * posted runnables and callback objects that receive this fragment.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.feed.listeners2.DispatchClickListener;
import app.runnables.VideoPlayRunnable;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentData;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.service.VideoAnimationEndListener;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.ui.utils.videoplayer.VerticalVideoPlayer;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.DisplayUtil;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class VerticalVideoFragment extends BlockFragment
{
	/**
	 * The default position of the news item
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * The video player
	 */
	public VerticalVideoPlayer player;

	/**
	 * Show icon to play/pause
	 */
	public AppCompatImageView playIcon, pauseIcon;

	/**
	 * The view overlapped for play
	 */
	public View playButton;

	/**
	 * The info view of the news
	 */
	public TextView infoView;

	/**
	 * Used to post delayed tasks on the main thread
	 */
	public Handler mainHandler;

	/**
	 * Used for delay play
	 */
	public Handler delayHandler;

	/**
	 * Pending delayed-play task; onDestroy removes it from delayHandler when both are set.
	 */
	public VideoPlayRunnable delayedRunnable;

	/**
	 * BlockItemNews object
	 */
	public BlockItemNews news;

	/**
	 * This utility checks if the keyboard is open or close (with listeners)
	 */
	public KeyboardUtil keyboardUtil;

	/**
	 * Is to library for analytics web
	 */
	public QualeBexWebAnalytics analytics;

	/**
	 * The content data, avoid recreating it every time it is used
	 */
	public ContentData contentData;

	/**
	 * The title and category views
	 */
	public QualeBexTextView titleView, categoryView;

	/**
	 * Sheet bottom fragment instance
	 * */
	public BottomCommentSheetDialog commentSheet;

	/**
	 * Bottom player sheet of a MainActivity or ChannelActivity host; it is null under any other
	 * activity, so each use in this class checks it first.
	 */
	public BottomPlayerSheetDialog playerSheet;

	/**
	 * Playback state flags
	 */
	public boolean playing, autoplay = true, userPaused, muted, resumeAfterPause, hidePlayButtonPending, resumeSheetPlayback;

	/**
	 * True while the title and category are faded in; they fade out again two seconds later.
	 */
	public boolean titlesVisible;

	/**
	 * Save the video volum value
	 */
	public float volume = 0;

	/**
	 * Launcher for activity results.
	 */
	public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VerticalVideoCallbacks(this));

	/**
	 * -1 means no saved position; onDestroy resets it to -1.
	 */
	public int savedPosition = -1;

	/**
	 * DisplayUtil object
	 */
	public DisplayUtil displayUtil;

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_block_vertical_video;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The keyboard helper and analytics need an activity; the cast requires the application
		// object to be a MainAppLauncher.
		if(getActivity() != null)
		{
			keyboardUtil = new KeyboardUtil(getActivity());
			analytics = ((MainAppLauncher)getActivity().getApplicationContext()).getAnalytics();
		}

		// Only these two host types supply the comment and player sheets; under any other host
		// both stay null, so the comment button gets no listener and the sheet is never paused.
		if(getActivity() instanceof MainActivity)
		{
			commentSheet = ((MainActivity)getActivity()).getCommentSheetDialog();
			playerSheet = ((MainActivity)getActivity()).getBottomPlayerSheetDialog();
		}
		else if(getActivity() instanceof ChannelActivity)
		{
			commentSheet = ((ChannelActivity)getActivity()).getCommentSheetDialog();
			playerSheet = ((ChannelActivity)getActivity()).getBottomPlayerSheetDialog();
		}

		// autoplay still holds its default true here, so a sheet already playing at creation is
		// marked to be restarted in onHide.
		if(autoplay && playerSheet != null && playerSheet.isPlaying())
		{
			resumeSheetPlayback = true;
		}

		if(commentSheet != null)
		{
			commentSheet.setActivityForResult(resultLauncher);
			commentSheet.addOnKeyboardListener(keyboardUtil);
			commentSheet.setVerticalVideoCommentListener(new VerticalVideoCallbacks(this));
		}

		mainHandler = new Handler(Looper.getMainLooper());
		displayUtil = new DisplayUtil(getResources(), getContext());
	}

	@Override
	public void bind(final Block block)
	{
		final View rootView = getView();
		if(rootView == null)
		{
			return;
		}

		final ArrayList<BlockItemNews> itemsList = block.getNewsItems();
		if(itemsList == null || itemsList.isEmpty())
		{
			return;
		}

		news = itemsList.get(DEFAULT_INDEX);
		if(news == null)
		{
			return;
		}

		final ContentVideo contentVideo = news.getVideo();

		// If ContentData cannot be built, contentData keeps its previous value (null on the first
		// bind), and the checks below then skip the autoplay and mute settings and hide the title.
		try
		{
			JSONObject obj = news.getData();

			this.contentData = new ContentData(obj);
		}
		catch(Exception ignored)
		{
		}

		final View uiViews = rootView.findViewById(R.id.progress_container);
		// Returning true consumes every touch on the progress container, so taps do not reach the
		// views beneath it.
		uiViews.setOnTouchListener((v, event) -> true);

		player = new VerticalVideoPlayer(rootView.findViewById(R.id.player_view), contentVideo, news.getImage(), 44, uiViews, news.getArticleUri(), news.getId(), news.getTitle(), new VerticalVideoCallbacks(this));
		player.hidePlayerBtn();
		player.setAccentColor(block.isToday() ? R.color.todayBlue : R.color.colorAccent);
		player.setPayerResizeMode(2);

		if(contentData != null)
		{
			// Autoplay is on only when the content allows it and isWifiOnly reports false.
			autoplay = contentData.isAutoplay() && !player.isWifiOnly(getContext());
		}

		if(autoplay)
		{
			uiViews.setVisibility(View.VISIBLE);
		}

		this.titleView = rootView.findViewById(R.id.item_single_title);
		this.categoryView = rootView.findViewById(R.id.item_single_category);

		playIcon = rootView.findViewById(R.id.over_play_icon);
		// These icons also serve as playback state: updateControls treats a visible play icon as
		// paused.
		playIcon.setVisibility(autoplay ? View.GONE : View.VISIBLE);

		pauseIcon = rootView.findViewById(R.id.over_pause_icon);
		pauseIcon.setVisibility(autoplay ? View.VISIBLE : View.GONE);

		playButton = rootView.findViewById(R.id.over_play_button);

		player.setOnPlayClickListener(new VerticalVideoControlClick(this, 0));

		// region Mute feature
		final View btnMute = rootView.findViewById(R.id.volume_btn_container);

		final View iconMute = rootView.findViewById(R.id.volume_button);

		btnMute.setOnClickListener(new DispatchClickListener(13, this, iconMute));

		if(contentData != null)
		{
			muted = contentData.isMute();
			// Volume is binary: muted gives 0 with the mute icon at half opacity, unmuted gives 1
			// at full opacity.
			volume = muted ? 0 : 1;
			iconMute.setAlpha(muted ? 0.5f : 1);
			player.setVolume(volume);
		}
		// endregion

		// region Open in full feature
		final View btnFullscreen = rootView.findViewById(R.id.fullscreen_btn_container);

		btnFullscreen.setOnClickListener(new DispatchClickListener(14, this, contentVideo));
		// endregion

		// region Titles
		if(titleView != null)
		{
			if(contentData != null)
			{
				// The title shows only when the content enables it and the news title is
				// non-empty; every other case, including no contentData, hides it.
				if(contentData.isShowTitle() && news.getTitle() != null && !news.getTitle().isEmpty())
				{
					titleView.setText(news.getTitle());
					titleView.setVisibility(View.VISIBLE);
				}
				else
				{
					titleView.setVisibility(View.GONE);
				}
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}
		}

		if(news.getCategory() != null)
		{
			// Premium takes precedence over today; the today style replaces the background
			// drawable instead of tinting the existing one.
			if(news.isPremium())
			{
				DrawableCompat.setTint(categoryView.getBackground(), ContextCompat.getColor(getView().getContext(), R.color.dossier_ui_03));
			}
			else if(news.isToday())
			{
				categoryView.setBackground(ContextCompat.getDrawable(getView().getContext(), R.drawable.feature_today_radius));
			}
			else
			{
				DrawableCompat.setTint(categoryView.getBackground(), ContextCompat.getColor(getView().getContext(), R.color.colorPrimary));
			}
			categoryView.setText(news.getCategory());
		}
		// endregion

		// region Attach sheet dialog
		final View commentBtn = rootView.findViewById(R.id.comment_btn);

		if(commentSheet != null)
		{
			commentBtn.setOnClickListener(new VerticalVideoControlClick(this, 1));
		}

		final int count = news.getCommentsCount();
		// If the label is "Comments", 12 comments give " 12 comments"; with zero comments infoView
		// keeps its layout text.
		final String join = count + " " + getString(R.string.comments).toLowerCase();

		infoView = rootView.findViewById(R.id.block_single_info);
		if(count != 0)
		{
			infoView.setText(" ".concat(join));
		}

		// endregion

		bindLike(rootView, news, false, false);
	}

	/**
	 * Fades in the title and category views, unless the user paused.
	 */
	public final void fadeInTitles()
	{
		// Both views fade from transparent to opaque over 500 ms; only the category animation
		// carries the end listener, so its follow-up runs once.
		if(userPaused)
		{
			return;
		}

		if(titleView != null && categoryView != null)
		{
			titleView.startAnimation(AnimUtils.fade(500, 0, 0.0f, 1.0f, null));

			categoryView.startAnimation(AnimUtils.fade(500, 0, 0.0f, 1.0f, new VideoAnimationEndListener(this, 2)));
		}
	}

	/**
	 * Called after a tap toggled playback: the user's pause is taken from the icon now shown, and
	 * on resuming the titles fade in again.
	 */
	public final void updateControls()
	{
		userPaused = playIcon.getVisibility() == View.VISIBLE;
		if(!userPaused)
		{
			fadeInTitles();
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

		// Removes the pending delayed-play task so it cannot run after destroy.
		if(delayHandler != null && delayedRunnable != null)
		{
			delayHandler.removeCallbacks(delayedRunnable);
		}

		savedPosition = -1;
	}

	@Override
	public void onHide()
	{
		super.onHide();
		if(this.player != null)
		{
			this.player.stop();
		}

		//After returning from previous fragment
		if(resumeSheetPlayback && playerSheet != null && !playerSheet.isPlaying())
		{
			playerSheet.onPlayerToggle();
			resumeSheetPlayback = false;
		}
	}

	@Override
	public void onShow()
	{
		super.onShow();

		// playing is reset on every show and set again only if autoplay starts; onWebAudioPlayer
		// ignores events while it is false.
		playing = false;

		if(player == null)
		{
			return;
		}

		if(contentData != null)
		{
			// Re-evaluated because onPause sets autoplay to false; without contentData it stays
			// false after a pause.
			autoplay = contentData.isAutoplay() && !player.isWifiOnly(getContext());
		}

		// The sheet is paused 800 ms later on the main looper through AutoplayRunnable action 0,
		// and only when this video autoplays with sound.
		if(autoplay && !muted && playerSheet != null)
		{
			mainHandler.postDelayed(new AutoplayRunnable(this, 0), 800);
		}

		if(autoplay)
		{
			player.play();

			playing = true;

			if(pauseIcon != null && playIcon != null)
			{
				pauseIcon.setVisibility(View.VISIBLE);
				playIcon.setVisibility(View.GONE);
			}

			fadeInTitles();
		}

		// Total views are tracked on every show, whether or not the video autoplays; the single
		// view is sent only when onCreate obtained analytics.
		player.trackTotalView();

		if(analytics != null)
		{
			player.trackSingleView(analytics);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// A video paused here is marked for onResume. Clearing userPaused lets fadeInTitles run
		// again, and clearing autoplay makes onShow derive it anew.
		if(player != null && player.isPlaying())
		{
			player.pause();
			resumeAfterPause = true;
		}

		autoplay = false;
		userPaused = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if(player != null)
		{
			// A video paused by onPause restarts with the pause icon and titles, and the early
			// return skips refreshing the comment options.
			if(resumeAfterPause)
			{
				player.play();
				resumeAfterPause = false;

				if(playIcon != null && pauseIcon != null)
				{
					playIcon.setVisibility(View.GONE);
					pauseIcon.setVisibility(View.VISIBLE);
				}

				fadeInTitles();
				return;
			}

			// After onPause, autoplay is false, so this branch then shows the play button and play
			// icon.
			if(!player.isPlaying() && playButton != null && playIcon != null && pauseIcon != null)
			{
				playButton.setVisibility(autoplay && playing ? View.GONE : View.VISIBLE);
				playIcon.setVisibility(autoplay && playing ? View.GONE : View.VISIBLE);

				pauseIcon.setVisibility(autoplay && playing ? View.VISIBLE : View.GONE);
			}
		}

		if(commentSheet != null && news != null && displayUtil != null)
		{
			// Comment options are fetched again for this news item on every resume that reaches
			// this point.
			commentSheet.fetchOptions(news.getBaseUrl(), news.getId(), displayUtil.isNeedResizeForDensity());
		}
	}

	/**
	 * Called with the web audio player state; handled after a delay while this video is playing.
	 *
	 * @param playing true if playing, false otherwise
	 */
	public void onWebAudioPlayer(final boolean playing)
	{
		// this.playing is the fragment flag set by onShow; the parameter of the same name shadows
		// it.
		if(!this.playing)
		{
			return;
		}

		mainHandler.postDelayed(new com.google.android.exoplayer2.audio.VerticalVideoAudioRunnable(playing, 1, this), 800);
	}
}
