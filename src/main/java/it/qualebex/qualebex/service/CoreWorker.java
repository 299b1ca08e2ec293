/*
 * Gives WorkManager jobs a common base: subclasses implement doWork and, through this class, act
 * as a VolleyUi backed by the application context. After fetching widget data, a subclass can call
 * saveRepeatTime to store when the fetch happened and refreshUI to push the new data to the
 * home-screen widgets.
 */
package it.qualebex.qualebex.service;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

/**
 * Base of the app's background jobs run by WorkManager. A worker is a VolleyUi, so it can drive
 * the app's controllers with the application context. It can also note when the home-screen widget
 * data was last fetched and ask the app's widgets to redraw.
 */
public abstract class CoreWorker extends Worker implements VolleyUi {

    /**
     * Preferences file of the widget data, shared with WidgetNewsHelper.
     */
    public static final String WIDGET_PREFERENCES = "com.ms.widget.service";

    /**
     * Time of the last successful fetch, in milliseconds since the epoch.
     */
    public static final String REPEAT_TIME = "repeat_time";

    public CoreWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Context getContext() {
        // The application context outlives any screen, which a background job needs because it
        // runs without an Activity.
        return getApplicationContext();
    }

    @Override
    public void cancelAllRequests() {
        CoreRest.cancelAll(this);
    }

    /**
     * Records now as the time of the last fetch of the widget data.
     */
    public void saveRepeatTime() {
        // apply() writes in the background, so the worker thread is not blocked.
        getContext().getSharedPreferences(WIDGET_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putLong(REPEAT_TIME, System.currentTimeMillis())
                .apply();
    }

    /**
     * Asks every home-screen widget of this app to update, so they show the data just saved.
     */
    public void refreshUI() {
        Context context = getContext();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

        for (AppWidgetProviderInfo info : widgetManager.getInstalledProviders()) {
            // getInstalledProviders lists every app's widget providers, so those of other packages
            // are skipped.
            if (!info.provider.getPackageName().equals(context.getPackageName()))
                continue;

            int[] widgetIds = widgetManager.getAppWidgetIds(info.provider);
            // A provider with no widget on the home screen has nothing to redraw.
            if (widgetIds.length == 0)
                continue;

            // Each provider gets an explicit broadcast with the same update action and widget ids
            // the system sends, naming only its own widgets.
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            update.setComponent(info.provider);
            update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            context.sendBroadcast(update);
        }
    }
}
