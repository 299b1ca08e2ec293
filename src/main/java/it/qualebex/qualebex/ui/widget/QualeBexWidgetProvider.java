/*
 * Widget update. For every widget id, the news list is bound to WidgetNewsService through a
 * per-widget intent, and one click template opening MainActivity is set before the views are
 * pushed. Finally, all the listed widgets are asked to reload their rows.
 */
package it.qualebex.qualebex.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.activities.MainActivity;

/**
 * The home-screen widget: a list of the latest news that FetchNewsService stored, filled by
 * WidgetNewsService; a tapped row opens MainActivity with the row's item under
 * {@link #WIDGET_DATA}, which opens its article.
 */
public class QualeBexWidgetProvider extends AppWidgetProvider {

    /** The extra of MainActivity's intent that carries the tapped WidgetItemNews. */
    public static final String WIDGET_DATA = "it.qualebex.qualebex.widget.data";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), AppResources.layout.qualebex_widget);
            Intent rows = new Intent(context, WidgetNewsService.class)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The data tells the intents of two widgets apart, so each gets its own factory.
            rows.setData(Uri.parse(rows.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(AppResources.id.lv_widget_news, rows);
            Intent open = new Intent(context, MainActivity.class);
            // The widget id as request code keeps one PendingIntent per widget. FLAG_MUTABLE is
            // needed because each row's fill-in intent adds the WIDGET_DATA extra to this template
            // when the row is tapped.
            views.setPendingIntentTemplate(AppResources.id.lv_widget_news, PendingIntent.getActivity(context, appWidgetId,
                    open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // This makes each row factory run onDataSetChanged and read the stored news again, even
        // when the list binding itself did not change.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, AppResources.id.lv_widget_news);
    }
}
