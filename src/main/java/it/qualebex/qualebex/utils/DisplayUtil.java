/*
 * Every dp check divides a pixel size by the density factor taken from the display metrics, and
 * compares the result with a fixed limit. The fields are final, so a later display change, such as
 * a rotation, is only seen by a new instance. The static helpers convert dp or sp to whole pixels,
 * using either the system metrics or the metrics of a given context, and always round to the
 * nearest pixel.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen measures and unit conversions. An instance reads the display of the given resources once
 * and tells the screens whether they run on a short or a low-width display, where some layouts
 * are shrunk.
 */
public class DisplayUtil {

    /**
     * Below this height, in dp, tall layouts such as the infographic pages are reduced.
     */
    private static final int SHORT_SCREEN_HEIGHT_DP = 700;

    /**
     * Below this width, in dp, comment rows hide their actions and offer them on long press.
     */
    private static final int NARROW_SCREEN_WIDTH_DP = 360;

    /**
     * Raw pixel sizes. They are not dp until divided by density.
     */
    private final float height;
    private final float width;
    private final float density;

    public DisplayUtil(Resources resources, Context context) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        this.height = metrics.heightPixels;
        this.width = metrics.widthPixels;
        this.density = metrics.density;
    }

    /**
     * Height of the display in pixels.
     */
    public float getHeight() {
        return height;
    }

    /**
     * True on displays narrower than {@link #NARROW_SCREEN_WIDTH_DP}.
     */
    public boolean isNeedResizeForDensity() {
        // Example: 1080 px wide at density 3 is 360 dp, which is not below 360, so the result is
        // false. 720 px at density 2.25 is 320 dp, so the result is true.
        return width / density < NARROW_SCREEN_WIDTH_DP;
    }

    /**
     * True on displays shorter than {@link #SHORT_SCREEN_HEIGHT_DP}.
     */
    public boolean isNeedResizeForHeight() {
        // Example: 1920 px high at density 3 is 640 dp, which is under 700, so the result is true.
        return height / density < SHORT_SCREEN_HEIGHT_DP;
    }

    /**
     * Converts dp to pixels with the system display metrics.
     */
    public static int dpToPx(int dp) {
        // Needs no context, but reads the system display rather than any particular context's.
        // Example: 1 dp at density 2.625 gives 2.625, which rounds to 3.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Converts dp to pixels with the display metrics of the given context.
     */
    public static int dpToPx(Context context, int dp) {
        // Uses the same rounding as the other overload, but takes the density from the context's
        // own resources.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Converts sp to pixels, so the size follows the user's font scale.
     */
    public static int spToPx(float sp, Context context) {
        // Example: 14 sp at density 2 with font scale 1.3 gives 36.4, which rounds to 36.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
