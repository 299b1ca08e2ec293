/*
 * Supplies ExoPlayer with a platform-backed DRM object for a scheme UUID. When newInstance throws
 * UnsupportedDrmException, it logs the UUID and returns a DummyExoMediaDrm, so the caller still
 * gets an object instead of the exception.
 */
package drm2;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider {

    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        ExoMediaDrm exoMediaDrm;
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            exoMediaDrm = new DummyExoMediaDrm();
            return exoMediaDrm;
        }
    }
}
