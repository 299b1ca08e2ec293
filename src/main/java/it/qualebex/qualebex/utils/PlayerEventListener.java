/*
 * Passes on only four player callbacks: playing state, playback state, first rendered frame and
 * error. Each callback goes to the playerListener field of the given VideoPlayer, and no other
 * player event is relayed by this class. Errors are logged before being passed on, even when no
 * listener is set.
 */
package it.qualebex.qualebex.utils;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Forwards the events of the player built by {@link VideoPlayer} to the listener set on it. The
 * listener is read at each event, so it may be set, replaced or left null at any time.
 */
public final class PlayerEventListener implements Player.Listener {

    public final VideoPlayer videoPlayer;

    public PlayerEventListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Copying the field into a local means the null check and the call use the same listener,
        // even if the field is replaced in between.
        Player.Listener listener = videoPlayer.playerListener;
        if (listener != null)
            listener.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener listener = videoPlayer.playerListener;
        if (listener != null)
            listener.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener listener = videoPlayer.playerListener;
        if (listener != null)
            listener.onRenderedFirstFrame();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // String.valueOf turns a null message into the text "null", so Log.e never receives a null
        // message.
        Log.e(PlayerEventListener.class.getSimpleName(), String.valueOf(error.getMessage()));

        Player.Listener listener = videoPlayer.playerListener;
        if (listener != null)
            listener.onPlayerError(error);
    }
}
