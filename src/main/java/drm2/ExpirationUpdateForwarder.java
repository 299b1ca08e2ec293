/*
 * Adapts the platform expiration-update callback to ExoPlayer's listener by reporting the stored
 * FrameworkMediaDrm in place of the platform's MediaDrm argument. Both fields are fixed at
 * construction, so one instance pairs one wrapper with one listener.
 */
package drm2;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

// Forwards platform expiration updates to an ExoMediaDrm listener.
public final class ExpirationUpdateForwarder implements MediaDrm.OnExpirationUpdateListener {
    public final FrameworkMediaDrm frameworkMediaDrm;
    public final ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener;

    public ExpirationUpdateForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener) {
        this.frameworkMediaDrm = frameworkMediaDrm;
        this.onExpirationUpdateListener = onExpirationUpdateListener;
    }

    @Override
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] sessionId, long expirationTimeMs) {
        FrameworkMediaDrm frameworkMediaDrm = this.frameworkMediaDrm;
        ExoMediaDrm.OnExpirationUpdateListener onExpirationUpdateListener = this.onExpirationUpdateListener;
        // The session id and the expiration time in milliseconds are handed over untouched,
        // synchronously inside the platform callback.
        onExpirationUpdateListener.onExpirationUpdate(frameworkMediaDrm, sessionId, expirationTimeMs);
    }
}
