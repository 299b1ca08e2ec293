/*
 * Static helper that turns an HTML string into styled Spanned text through the platform parser.
 * Callers must check the API level first, as the RequiresApi mark requires.
 */
package com.google.android.material.datepicker;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.RequiresApi;

/**
 * HTML to styled text, as the Android N and later API parses it.
 */
public final class k_2 {

    private k_2() {
    }

    /**
     * Parses the HTML with the legacy mode flag (0), which separates block elements with two
     * newlines.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    public static Spanned k(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
