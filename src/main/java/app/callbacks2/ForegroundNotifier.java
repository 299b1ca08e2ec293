/*
 * Keeps a download service's foreground notification current. updateForeground builds a
 * notification from the download manager's current downloads and unmet requirements. On the first
 * call it starts the service in the foreground, and on later calls it posts again under the same
 * id. When repeating is set, it queues a task on the handler after updateIntervalMs.
 */
package app.callbacks2;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;

public final class ForegroundNotifier {
    public Object handler;
    /**
     * Stays false until the first updateForeground call, which decides between starting the
     * foreground service and notifying.
     */
    public boolean foregroundStarted;
    public Object service;
    public int notificationId;
    public boolean repeating;
    public long updateIntervalMs;

    // Shows or refreshes the foreground notification and, when repeating, schedules the next refresh.
    public final void updateForeground() {
        // checkNotNull throws if the service's e field is null, before any notification is built.
        DownloadManager downloadManager = Assertions.checkNotNull(((DownloadService) service).e).b;
        List<Download> currentDownloads = downloadManager.getCurrentDownloads();
        Notification foregroundNotification = ((DownloadService) service).getForegroundNotification(currentDownloads, downloadManager.getNotMetRequirements());
        if (!foregroundStarted) {
            ((DownloadService) service).startForeground(notificationId, foregroundNotification);
            foregroundStarted = true;
        } else {
            ((NotificationManager) ((DownloadService) service).getSystemService(DownloadService.NOTIFICATION_SERVICE)).notify(notificationId, foregroundNotification);
        }
        if (repeating) {
            ((Handler) handler).removeCallbacksAndMessages(null);
            ((Handler) handler).postDelayed(new CommentsScrollTask(this, 0), updateIntervalMs);
        }
    }

    public final boolean isVideoReady() {
        return ((com.google.android.exoplayer2.video.a_2) handler).a();
    }
}
