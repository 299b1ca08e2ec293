/*
 * Persists the widget news list as one JSON string in private SharedPreferences, wrapped in a
 * WidgetItemNews.DataItems container. save writes it and loadNews reads it back, and both share
 * one lazily created Gson.
 */
package it.qualebex.qualebex.ui.widget;

import app.logging.StringHelpersKt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WidgetNewsHelper {
    private static Gson gson;
    private static final String SAVE_LIST_NEWS = "com.ms.widget.service";
    private static final String NEWS_LIST = "news_list";
    private static final String TAG = WidgetNewsHelper.class.getSimpleName();

    public static List<WidgetItemNews> loadNews(Context context) {
        if (Objects.isNull(gson)) {
            gson = new Gson();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SAVE_LIST_NEWS,
                Context.MODE_PRIVATE);
        // An empty default stands for nothing saved yet; Gson parses empty input to null, which
        // the return below turns into a new empty list.
        String retrieveDataFromJSON = sharedPreferences.getString(NEWS_LIST, "");
        StringHelpersKt.logDebug("retrieveDataFromJSON: ", retrieveDataFromJSON, TAG);
        WidgetItemNews.DataItems dataItems = gson.fromJson(retrieveDataFromJSON, WidgetItemNews.DataItems.class);
        return (dataItems == null ? new ArrayList<>() : dataItems.getItems());
    }

    public static void save(Context context, List<WidgetItemNews> widgetItemNewsList) {
        WidgetItemNews.DataItems container = new WidgetItemNews.DataItems();
        container.setItems(widgetItemNewsList);
        if (Objects.isNull(gson)) {
            gson = new Gson();
        }
        if (!gson.toJson(container).isEmpty() && gson.toJson(container) != null) {
            String exportToJSON = gson.toJson(container);
            StringHelpersKt.logDebug("exportToJSON: ", exportToJSON, TAG);
            SharedPreferences sharedPreferences = context.getSharedPreferences(SAVE_LIST_NEWS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each save replaces the whole stored list under the one key, so passing an empty list
            // stores a container with no items.
            editor.putString(NEWS_LIST, exportToJSON);
            if (exportToJSON == null || exportToJSON.isEmpty()) {
                return;
            } else {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so loadNews sees the new list immediately.
                editor.apply();
            }
        }
    }
}
