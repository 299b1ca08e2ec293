/*
 * Runs push-token registration as WorkManager work. Both entry points put an optional old token
 * into an Intent, read it back into Data, and enqueue unique work named OLD_TOKEN. doWork
 * registers notifications through PushNotificationCtrl when no old token is given, and otherwise
 * unregisters the old token.
 */
package it.qualebex.qualebex.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;

public class PushNotificationsSendingTokenService extends CoreWorker {

	public final PushNotificationCtrl notificationCtrl;

	public PushNotificationsSendingTokenService (@NonNull Context appContext, @NonNull WorkerParameters params) {
		super(appContext, params);
		this.notificationCtrl = new PushNotificationCtrl(this);
	}

	public static void enableIfNeeded(Context context) {
		Intent intent = new Intent(context, PushNotificationsSendingTokenService.class);
		enqueueTokenWork(context, intent);
	}

	public static void switchTokenIfNeeded(Context context, String oldToken) {
		Intent intent = new Intent(context, PushNotificationsSendingTokenService.class);
		intent.putExtra("OLD_TOKEN", oldToken);
		enqueueTokenWork(context, intent);
	}

	public static void enqueueTokenWork(Context context, Intent workIntent) {
		String oldToken = workIntent.getStringExtra("OLD_TOKEN");
		Data inputData = new Data.Builder().putString("OLD_TOKEN", oldToken).build();
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(PushNotificationsSendingTokenService.class)
				.setInputData(inputData)
				.addTag("OLD_TOKEN")
				.build();
		// With KEEP, a new request is ignored while another request with this name is still
		// pending or running.
		WorkManager.getInstance(context).enqueueUniqueWork("OLD_TOKEN", ExistingWorkPolicy.KEEP, workRequest);
	}

	@NonNull
	@Override
	public Result doWork() {
		Data inputData = getInputData();
		String oldToken = inputData.getString("OLD_TOKEN");

		// A missing key makes getString return null; both null and empty take the enable path.
		if (oldToken == null || oldToken.isEmpty()) {
			notificationCtrl.enableNotificationsIfNeeded(new SimpleLoggingResponseCallback());
		} else {
			notificationCtrl.disableNotificationsIfNeeded(oldToken, new TokenRegistrationCallback(this));
		}

		// Returns success with the input data regardless of what the controller calls do.
		return Result.success(inputData);
	}

}
