/*
 * Media session implementation that builds its framework MediaSession through a factory, and can
 * alternatively wrap an existing session object.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.versionedparcelable.VersionedParcelable;

public final class MediaSessionImplApi29 extends v_2 {
    public MediaSessionImplApi29(Context context, String tag, VersionedParcelable token, Bundle sessionInfo) {
        super(context, tag, token, sessionInfo);
    }

    @Override
    public final MediaSession createFwkMediaSession(Context context, String tag, Bundle sessionInfo) {
        // Overrides session creation so the session comes from the factory using the given tag and
        // info.
        return compat.MediaSessionFactory.create(context, tag, sessionInfo);
    }

    /**
     * Hands an already-built session object to the superclass instead of creating one.
     */
    public MediaSessionImplApi29(Object mediaSession) {
        super(mediaSession);
    }
}
