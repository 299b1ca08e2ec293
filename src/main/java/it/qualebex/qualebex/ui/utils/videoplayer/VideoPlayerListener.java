/*
 * Forwards the ExoPlayer events of one VideoPlayer to the listener set on it, dropping them while
 * that listener is null. The field is read on each event, so a listener set or replaced later
 * takes effect at once. Once video is on screen, it also hides both placeholder images.
 */
package it.qualebex.qualebex.ui.utils.videoplayer;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class VideoPlayerListener implements Player.Listener
{
    public final VideoPlayer videoPlayer;

    public VideoPlayerListener(final VideoPlayer player)
    {
        this.videoPlayer = player;
    }

    @Override
    public final void onIsPlayingChanged(final boolean isPlaying)
    {
        final Player.Listener listener = videoPlayer.listener;
        if (listener != null)
        {
            listener.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public final void onPlaybackStateChanged(final int playbackState)
    {
        final Player.Listener listener = videoPlayer.listener;
        if (listener != null)
        {
            listener.onPlaybackStateChanged(playbackState);
        }
    }

    @Override
    public final void onPlayerError(final PlaybackException ex)
    {
        Log.e(VideoPlayerListener.class.getSimpleName(), ex.getMessage());

        final VideoPlayer owner = videoPlayer;
        final Player.Listener listener = owner.listener;
        if (listener != null)
        {
            // Clearing player first lets a later setSource build a fresh player, since setSource
            // returns early while one exists. With no listener set, the failed player is kept.
            owner.player = null;
            listener.onPlayerError(ex);
        }
    }

    @Override
    public final void onRenderedFirstFrame()
    {
        final Player.Listener listener = videoPlayer.listener;
        if (listener != null)
        {
            listener.onRenderedFirstFrame();
        }
        // This runs whether or not a listener is set.
        videoPlayer.imagePlaceholder.setVisibility(View.GONE);
        videoPlayer.videoPlaceholder.setVisibility(View.GONE);
    }
}
