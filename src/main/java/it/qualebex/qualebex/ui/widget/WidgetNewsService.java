/*
 * Row source for the widget list. onGetViewFactory returns a new Rows factory for the bound
 * intent. Each Rows factory loads the stored news when it is created and again on each data
 * change. It then builds one row per item, with its title, its category and a fill-in intent
 * carrying the item.
 */
package it.qualebex.qualebex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import it.qualebex.qualebex.AppResources;

/**
 * Gives the widget's list its rows: the news WidgetNewsHelper stored, one row each with its
 * title and category; a row's fill-in intent carries its item.
 */
public class WidgetNewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Rows(getApplicationContext());
    }

    static class Rows implements RemoteViewsFactory {
        private final Context context;
        /**
         * Empty until onCreate loads the stored news, so getCount is 0 before then.
         */
        private List<WidgetItemNews> items = new ArrayList<>();

        Rows(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
            items = WidgetNewsHelper.loadNews(context);
        }

        @Override
        public void onDataSetChanged() {
            // This runs after the provider's notifyAppWidgetViewDataChanged; reloading here lets
            // the list show news stored since the factory was created.
            items = WidgetNewsHelper.loadNews(context);
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            WidgetItemNews item = items.get(position);
            RemoteViews row = new RemoteViews(context.getPackageName(), AppResources.layout.item_qualebex_widget);
            row.setTextViewText(AppResources.id.widget_news_title, item.getTitle());
            row.setTextViewText(AppResources.id.widget_news_subtitle, item.getCategory());
            // The fill-in intent is merged into the provider's template, so a tap opens
            // MainActivity with this item under WIDGET_DATA.
            row.setOnClickFillInIntent(AppResources.id.item_widget_layout,
                    new Intent().putExtra(QualeBexWidgetProvider.WIDGET_DATA, item));
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host show its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, and hasStableIds returning false tells the host that they
            // may change with each reload.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
