/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications.
 * onMessageReceived drops everything while push is disabled and shows only messages that have a
 * notification part. The data map is parsed into a NotificationEvent, which travels in the tap
 * Intent to MainActivity. A new FCM token schedules registration through
 * PushNotificationsSendingTokenService.
 */
package it.qualebex.qualebex.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import helpers.DescErrorWatcher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.NotificationsCtrl;
import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.dataModels.NotificationEvent;
import it.qualebex.qualebex.ui.activities.MainActivity;

import java.util.Date;

import org.json.JSONObject;

public class QualeBexMessagingService extends FirebaseMessagingService {

	@SuppressLint("NewApi")
	public final void showNotification(NotificationEvent payload, String title, String message) {

		// The current time, truncated to int, is both the notification ID and the PendingIntent
		// request code, so each push gets its own entry and Intent instead of replacing the last
		// one.
		int notId = (int) new Date().getTime();

		Intent intent = new Intent(this, MainActivity.class);
		if (payload != null) {
			intent.putExtra("it.qualebex.qualebex.payload.data", payload);
		}
		// CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task when the
		// notification is tapped.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		int pendingFlags = 0;
		// Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there and
		// FLAG_UPDATE_CURRENT on older versions.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { pendingFlags = PendingIntent.FLAG_IMMUTABLE; }
		else { pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT; }
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notId, intent, pendingFlags);

		// A null title falls back to the app name, or to a fixed string if that lookup throws; a
		// null body becomes empty.
		if (title == null) {
			try {
				title = getString(AppResources.string.app_name);
			} catch (Exception e) {
				title = "CATANIA";
			}
		}
		if (message == null) {
			message = "";
		}

		Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_01")
				.setSmallIcon(AppResources.drawable.status_icon)
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setVibrate(new long[] { 600, 700 })
				.setSound(notificationSound)
				.setContentIntent(pendingIntent);

		// Gets an instance of the NotificationManager service
		NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Channels exist only from Android 8; the channel created here must carry the ID
		// my_channel_01 used by the builder, or the notification is not shown there.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			mNotifyMgr.createNotificationChannel(DescErrorWatcher.createNotificationChannel(getString(AppResources.string.app_name)));
		}

		// Builds the notification and issues it.
		mNotifyMgr.notify(notId, mBuilder.build());

		NotificationsCtrl.onPushNotificationReceived(this);

	}

	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

		if (!PushNotificationCtrl.isEnabled(this)) {
			return;
		}

		Log.d("QualebexMessaging", "From: " + remoteMessage.getFrom());

		if (remoteMessage.getData().size() > 0) {
			Log.d("QualebexMessaging", "Message data payload: " + remoteMessage.getData());
		}

		if (remoteMessage.getNotification() != null) {

			Log.d("QualebexMessaging", "Message Notification : " + remoteMessage.getNotification().getTitle());

			try {
				// The whole data map is serialized to JSON for NotificationEvent.fromJson; if
				// parsing or display throws, the push is silently dropped.
				NotificationEvent payload = NotificationEvent.fromJson(new JSONObject(remoteMessage.getData()).toString());
				showNotification(payload, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
			} catch (Exception e) {
				// Malformed payloads are ignored.
			}

		}
	}

	@Override
	public void onNewToken(@NonNull String s) {
		// The new token is not passed on; the worker runs its enable path with no old token.
		PushNotificationsSendingTokenService.enableIfNeeded(this);
	}
}
