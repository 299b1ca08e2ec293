/*
 * Both methods set the same single flag. Keeping them apart lets ad and impression WebViews be
 * configured separately, each caller picking the method for its own WebView.
 */
package webcompat;

import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

/**
 * WebView settings that exist only from Android 6.0 (API 23); callers check the version first.
 * Ad and impression WebViews are drawn even while off screen, so an ad is ready as it scrolls in
 * and an impression loads although its view is never seen.
 */
@RequiresApi(Build.VERSION_CODES.M)
public final class WebSettingsHelper {

    private WebSettingsHelper() {
    }

    public static void applyAdSettings(WebSettings settings) {
        settings.setOffscreenPreRaster(true);
    }

    public static void applyImpressionSettings(WebSettings settings) {
        settings.setOffscreenPreRaster(true);
    }
}
