/*
 * Player for the vertical video block, built on VideoPlayer. The constructor stores the tracking
 * data and picks the SD url of the video. It registers a player listener before the source is set,
 * so the first buffering and the first start of playback are already seen. The listener shows the
 * loading overlay while a requested playback buffers, and on every start of playback it hides the
 * overlay and reports to socialListener. isWifiOnly lets the caller decide whether to start the
 * video, and the two track methods send the block's counters to the app and web analytics.
 */
package it.qualebex.qualebex.ui.utils.videoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.android.exoplayer2.Player;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;

/**
 * Player of the vertical video block. The video loops without controls; the loading overlay is
 * shown while the video buffers and hidden once it plays. Every start of playback is reported to
 * the listener, which tracks the viewing, and the block's views are tracked on request.
 */
public class VerticalVideoPlayer extends VideoPlayer
{
    /**
     * Receives the start of each playback, with the video url as source.
     */
    public interface SocialVideoListener
    {
        void trackSocialVideoPlay(String source);
    }

    /**
     * Overlay shown while a started video buffers; the listener hides it on every start of
     * playback.
     */
    private final View loadingView;
    private final String articleUri;
    private final String contentId;
    private final String title;
    /**
     * SD url of the video, or null without a video; it is both the player's source and the value
     * reported to socialListener.
     */
    private final String source;
    private final SocialVideoListener socialListener;

    /**
     * @param view           view holding the player, placeholder and play button
     * @param video          the video, or null for a cover alone
     * @param image          cover shown until the video renders, may be null
     * @param playButtonSize size of the play button in dp
     * @param loadingView    overlay shown while the video loads
     */
    public VerticalVideoPlayer(View view, ContentVideo video, ContentImage image, int playButtonSize, View loadingView,
                               String articleUri, String contentId, String title, SocialVideoListener socialListener)
    {
        super(view);
        this.loadingView = loadingView;
        this.articleUri = articleUri;
        this.contentId = contentId;
        this.title = title;
        this.socialListener = socialListener;
        this.source = video != null ? video.getUrl(ContentVideo.Quality.SD) : null;

        setPlayButtonStyle(playButtonSize);
        showControl(false);

        if (image != null)
        {
            setImagePlaceholder(image);
        }

        setOnPlayerListener(new Player.Listener()
        {
            @Override
            public void onIsPlayingChanged(boolean isPlaying)
            {
                // isPlaying turns true on every start, including a resume after a pause or after
                // buffering, so each of these hides the overlay and is reported again.
                if (isPlaying)
                {
                    VerticalVideoPlayer.this.loadingView.setVisibility(View.GONE);
                    VerticalVideoPlayer.this.socialListener.trackSocialVideoPlay(source);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState)
            {
                // Buffering while paused, with playWhenReady false, leaves the overlay hidden;
                // only a playback that was asked for and is waiting for data shows it.
                if (playbackState == Player.STATE_BUFFERING && player != null && player.getPlayWhenReady())
                {
                    VerticalVideoPlayer.this.loadingView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Without a video no source is set, and the view shows only the cover.
        if (source != null)
        {
            setSource(source, true);
        }
    }

    /**
     * True when the user asked for videos on Wi-Fi only and the device is not on Wi-Fi now, so the
     * video must not start by itself.
     */
    public boolean isWifiOnly(Context context)
    {
        // The preference is off by default, so a user who never set it gets false without any
        // network check.
        boolean wifiOnly = new PreferencesCtrl(context).getSharedPreferences().getBoolean("VIDEO_ONLY_WIFI", false);
        if (!wifiOnly)
        {
            return false;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? connectivity.getNetworkCapabilities(network) : null;
        // No active network, or no capabilities for it, counts as not on Wi-Fi and gives true.
        // Example: with the preference on, a cellular network gives true and a Wi-Fi network gives
        // false.
        return capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Stops playback and frees the decoder; a later play prepares the video again.
     */
    public void stop()
    {
        if (player != null)
        {
            // playWhenReady is cleared before stopping, so a later prepare waits for play and does
            // not restart the video by itself.
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * Counts one showing of the vertical video.
     */
    public void trackTotalView()
    {
        // context is the one held by VideoPlayer; contentId and title identify the video in the
        // app analytics.
        QualeBexAnalytics.getInstance(context).trackVerticalVideoStart(contentId, title);
    }

    /**
     * Reports the view of this video's article to the web analytics.
     */
    public void trackSingleView(QualeBexWebAnalytics analytics)
    {
        analytics.trackSocialVideoView(articleUri, title);
    }
}
