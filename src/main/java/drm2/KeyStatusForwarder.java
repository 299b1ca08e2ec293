/*
 * Translates platform key-status callbacks into ExoPlayer's form and forwards them, reporting the
 * stored FrameworkMediaDrm in place of the platform MediaDrm argument. Each call builds a fresh
 * list, so later callbacks do not touch the list a listener has already received.
 */
package drm2;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Converts platform key statuses and forwards them to an ExoMediaDrm listener.
public final class KeyStatusForwarder implements MediaDrm.OnKeyStatusChangeListener {
    public final FrameworkMediaDrm frameworkMediaDrm;
    public final ExoMediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener;

    public KeyStatusForwarder(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener) {
        this.frameworkMediaDrm = frameworkMediaDrm;
        this.onKeyStatusChangeListener = onKeyStatusChangeListener;
    }

    @Override
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List list, boolean hasNewUsableKey) {
        FrameworkMediaDrm frameworkMediaDrm = this.frameworkMediaDrm;
        ExoMediaDrm.OnKeyStatusChangeListener onKeyStatusChangeListener = this.onKeyStatusChangeListener;
        // Keeps the platform list's order: each MediaDrm.KeyStatus becomes an
        // ExoMediaDrm.KeyStatus with the same status code and key id. An empty platform list still
        // triggers the listener, with an empty list.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MediaDrm.KeyStatus keyStatus = (MediaDrm.KeyStatus) it.next();
            arrayList.add(new ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId()));
        }
        onKeyStatusChangeListener.onKeyStatusChange(frameworkMediaDrm, sessionId, arrayList, hasNewUsableKey);
    }
}
