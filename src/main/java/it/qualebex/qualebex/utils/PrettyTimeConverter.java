/*
 * Delegates to DateUtils.getRelativeTimeSpanString against the current clock, so the text reflects
 * the moment of the call and does not update by itself.
 */
package it.qualebex.qualebex.utils;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Writes a past date relative to now, such as "5 minuti fa" or "ieri", in the device language.
 */
public class PrettyTimeConverter {

    /**
     * Minutes are the smallest unit shown, so anything under a minute reads as "0 minutes ago".
     */
    public static CharSequence timeFromNow(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
    }
}
