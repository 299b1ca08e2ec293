/*
 * Three entry points that all end in showToast. The two contexts let the text come from one
 * context's resources while the toast is tied to another.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short messages to the user: shows the string messageId, read from the first context, as a toast
 * on the second one, for Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showToast(Context context, @StringRes int messageId, Context toastContext, int duration) {
        // The string is looked up on every call, so a missing messageId fails here with a resource
        // error before any toast is made.
        Toast.makeText(toastContext, context.getString(messageId), duration).show();
    }

    /**
     * Same as showToast.
     */
    public static void show(Context context, @StringRes int messageId, Context toastContext, int duration) {
        showToast(context, messageId, toastContext, duration);
    }

    /**
     * Same as showToast.
     */
    public static void showMessage(Context context, @StringRes int messageId, Context toastContext, int duration) {
        showToast(context, messageId, toastContext, duration);
    }
}
