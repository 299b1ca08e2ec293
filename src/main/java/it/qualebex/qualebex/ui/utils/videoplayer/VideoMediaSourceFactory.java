/*
 * Wraps an HTTP data source factory so that each new data source first tells the owning player's
 * listener that loading has started. The type picks how the owner is cast and how its listener is
 * called. The returned data source always comes unchanged from the wrapped factory.
 */
package it.qualebex.qualebex.ui.utils.videoplayer;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public final class VideoMediaSourceFactory implements DataSource.Factory
{
    /**
     * 0 means the owner is the VideoPlayer in this package. Any other value means the utils
     * VideoPlayer. A mismatch fails the cast with ClassCastException.
     */
    public final int type;
    public final Object owner;
    public final DefaultHttpDataSource.Factory factory;

    public VideoMediaSourceFactory(final Object owner, final DefaultHttpDataSource.Factory factory, final int type)
    {
        this.type = type;
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public final DataSource createDataSource()
    {
        switch (type)
        {
            default:
            {
                final it.qualebex.qualebex.utils.VideoPlayer utilsPlayer = (it.qualebex.qualebex.utils.VideoPlayer) owner;
                final Player.Listener playerListener = utilsPlayer.playerListener;
                if (playerListener != null)
                {
                    playerListener.onIsLoadingChanged(true);
                }
                return factory.createDataSource();
            }
            case 0:
            {
                final VideoPlayer videoPlayer = (VideoPlayer) owner;
                final Player.Listener listener = videoPlayer.listener;
                if (listener != null)
                {
                    // The callback is posted to the main looper rather than run on the calling
                    // thread, unlike in the default branch.
                    new Handler(Looper.getMainLooper()).post(() -> listener.onIsLoadingChanged(true));
                }
                return factory.createDataSource();
            }
        }
    }
}
