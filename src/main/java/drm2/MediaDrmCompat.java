/*
 * Static helpers for MediaDrm calls from newer platform levels; @DoNotInline keeps each call in
 * its own small method.
 */
package drm2;

import android.media.MediaDrm;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.util.Assertions;

public abstract class MediaDrmCompat {

    @DoNotInline
    public static boolean isSecureDecoderRequired(MediaDrm mediaDrm, String mimeType) {
        return mediaDrm.requiresSecureDecoder(mimeType);
    }

    @DoNotInline
    public static void setLogSessionId2(MediaDrm mediaDrm, byte[] sessionId, PlayerId playerId) {
        LogSessionId logSessionId = playerId.getLogSessionId();
        // Nothing is set when the player has no log session id; otherwise checkNotNull throws if
        // the session has no playback component.
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            Assertions.checkNotNull(mediaDrm.getPlaybackComponent(sessionId)).setLogSessionId(logSessionId);
        }
    }
}
