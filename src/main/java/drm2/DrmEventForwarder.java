/*
 * Adapts a platform MediaDrm event callback to ExoPlayer's listener. The MediaDrm passed by the
 * platform is ignored, and the FrameworkMediaDrm captured at construction is reported instead.
 */
package drm2;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

// Forwards platform MediaDrm events to an ExoMediaDrm listener.
public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm frameworkMediaDrm;
    public final ExoMediaDrm.OnEventListener onEventListener;

    public DrmEventForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnEventListener onEventListener) {
        this.frameworkMediaDrm = frameworkMediaDrm;
        this.onEventListener = onEventListener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        FrameworkMediaDrm frameworkMediaDrm = this.frameworkMediaDrm;
        // Session id, event code, extra and data are passed through unchanged, synchronously
        // inside the platform callback.
        this.onEventListener.onEvent(frameworkMediaDrm, sessionId, event, extra, data);
    }
}
