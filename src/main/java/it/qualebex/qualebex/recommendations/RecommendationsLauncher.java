/*
 * Opens a link in a Chrome Custom Tab through CustomTabActivityHelper, passing a
 * CommentSelectionListener built with the context and 18. Any failure is caught and only logged.
 */
package it.qualebex.qualebex.recommendations;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import it.qualebex.qualebex.recommendations.customtabs.CustomTabActivityHelper;

import app.callbacks2.CommentSelectionListener;

public class RecommendationsLauncher {

    public static void openInExternalBrowser (Context context, String link) {
        try {
            Uri webpage = Uri.parse(link);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // The cast requires an Activity context; any other context throws here and ends in the
            // log call below.
            CustomTabActivityHelper.openCustomTab((Activity) context, customTabsIntent, webpage, new CommentSelectionListener(context, 18));
        } catch (Exception e){
            Log.e("openInExternalBrowser", e.getMessage());
        }
    }

}
