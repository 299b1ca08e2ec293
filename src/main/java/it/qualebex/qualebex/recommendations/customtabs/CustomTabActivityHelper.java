/*
 * Single static entry point: finds which installed browser can show Custom Tabs, then either
 * launches the prepared CustomTabsIntent in it or hands the link to the caller's fallback.
 */
package it.qualebex.qualebex.recommendations.customtabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens links in a Custom Tab of the browser the user chose. When no installed browser supports
 * Custom Tabs, the link goes to the given fallback instead.
 */
public final class CustomTabActivityHelper {

    /**
     * Opens a link some other way when no Custom Tab can be shown.
     */
    public interface CustomTabFallback {

        void openUri(Activity activity, Uri uri);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        // The user's default browser is preferred when it supports Custom Tabs.
        String packageName = CustomTabsClient.getPackageName(activity, null);

        // Null means no installed browser supports Custom Tabs.
        if (packageName == null) {
            fallback.openUri(activity, uri);
        } else {
            // Setting the package sends the intent to that browser instead of letting the system
            // choose one.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
