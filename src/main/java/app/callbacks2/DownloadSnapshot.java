/*
 * Holder with final fields that bundles a download, a removed flag, a list of actions and an
 * optional error; the list is stored by reference, not copied.
 */
package app.callbacks2;

import com.google.android.exoplayer2.offline.Download;

import java.util.ArrayList;
import java.util.List;

public final class DownloadSnapshot {

    public final Download download;
    public final boolean removed;
    public final List actions;
    public final Exception error;

    public DownloadSnapshot(Download download, boolean removed, ArrayList actions, Exception e) {
        this.download = download;
        this.removed = removed;
        this.actions = actions;
        this.error = e;
    }
}
