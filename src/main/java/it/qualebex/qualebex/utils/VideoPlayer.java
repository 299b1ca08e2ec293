/*
 * Wraps a single ExoPlayer for a StyledPlayerView. Attach the view and set the listener first;
 * setSource then builds the player and a progressive media source once, and play and pause toggle
 * playWhenReady. Fields are public, and this object is handed to PlayerEventListener and
 * VideoMediaSourceFactory. The player is created only by setSource, so play, pause and release do
 * nothing before it.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import it.qualebex.qualebex.ui.utils.videoplayer.VideoMediaSourceFactory;

public class VideoPlayer {

    public final Context context;
    /**
     * The view is bound only inside setSource, so attaching after that call does not connect it to
     * the existing player.
     */
    public StyledPlayerView playerView;
    public ExoPlayer player;
    /**
     * It is stored here but not read in this class.
     */
    public Player.Listener playerListener;

    public VideoPlayer(Context context) {
        this.context = context;
    }

    public static VideoPlayer newInstance(@NonNull Context context) {
        return new VideoPlayer(context);
    }

    public void attach(@NonNull StyledPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setOnPlayerListener(final Player.Listener listener) {
        this.playerListener = listener;
    }

    public void setSource(@NonNull String source, boolean loop) {

        // A second call returns without changing anything, so the first source stays in place.
        if (player != null) return;

        player = new ExoPlayer.Builder(context).build();

        if (playerView != null) {
            playerView.setPlayer(player);
        }

        // Util.getUserAgent is applied twice, with the inner result serving as the app name for
        // the outer call.
        String userAgent = Util.getUserAgent(context, Util.getUserAgent(context, "DailyPortal"));

        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Default connect and read timeouts are kept, and redirects between HTTP and HTTPS are
        // followed.
        httpDataSourceFactory.setUserAgent(userAgent).setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
                .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS).setAllowCrossProtocolRedirects(true);

        // Data sources for the progressive source come from VideoMediaSourceFactory, which
        // receives this wrapper and the HTTP factory.
        VideoMediaSourceFactory videoMediaSourceFactory = new VideoMediaSourceFactory(this, httpDataSourceFactory, 1);
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(videoMediaSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(source)));

        player.addListener(new PlayerEventListener(this));

        player.setMediaSource(videoSource);

        // REPEAT_MODE_ALL restarts the single item when it ends, and without loop the player's
        // default repeat mode stays.
        if (loop) {
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

    }

    public void pause() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
        }
    }

    public void play() {
        // This acts only when playback is not already requested, so repeated calls while playing
        // do not prepare again.
        if (player != null && !player.getPlayWhenReady()) {
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * If a player already exists, the new source is ignored and the current media resumes.
     */
    public void play(@NonNull String source) {
        setSource(source, false);
        play();
    }

    public void release() {
        if (player != null) {
            // stop comes before release, and without a player created by setSource nothing is
            // done.
            player.stop();
            player.release();
        }
    }
}
