/*
 * Static factory for the app's notification channel. It only builds the channel; the caller must
 * register it with NotificationManager.createNotificationChannel.
 */
package helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/**
 * Builds the notification channel that push notifications are posted on.
 */
public class DescErrorWatcher {

    /**
     * Posted notifications name this id to use the channel; changing it creates a separate channel
     * instead of updating this one.
     */
    public static final String CHANNEL_ID = "my_channel_01";

    /**
     * A high-importance channel with vibration, named after the app; creating it again when it
     * exists changes nothing.
     */
    @RequiresApi(26)
    public static NotificationChannel createNotificationChannel(String name) {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        // The pattern alternates off and on durations in milliseconds: wait 600, then vibrate for
        // 700.
        channel.setVibrationPattern(new long[]{600, 700});
        return channel;
    }
}
