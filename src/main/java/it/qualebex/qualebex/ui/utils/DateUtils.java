/*
 * Turns dates into short relative labels. It counts whole 24-hour days from now and uses the
 * platform's relative time text for recent dates, with the typographic apostrophe replaced by a
 * plain one.
 */
package it.qualebex.qualebex.ui.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String getRelativeTimeSpanString(Date date) {
        final long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // Integer division counts whole days, so 47 hours gives 1 and 48 hours gives 2. Dates more
        // than one whole day old return an empty string, while future dates give a negative count
        // and take the relative branch.
        long diffDays = diff / (24 * 60 * 60 * 1000);

        final int fewDays = 1;

        if(diffDays > fewDays) {
            return "";
        } else {
            CharSequence relative = android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime());
            String temp = relative.toString();
            return temp.replaceAll("’", "'");
        }
    }

    public static String getCommentDate(Date date) {
        if(date != null) {
            final int weeks = 7;
            final long now = System.currentTimeMillis();
            long diff = now - date.getTime();
            long diffDays = diff / (24 * 60 * 60 * 1000);

            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setTime(date);
            Calendar current = Calendar.getInstance();
            int year = current.get(Calendar.YEAR);
            int commentYear = c.get(Calendar.YEAR);

            // Calendar years are checked first, so a date from the previous year reads 1a even if
            // it is only a day old. Otherwise 15 days gives 2s, 1 to 7 days gives Ng, and under
            // one day uses the relative text.
            if (year > commentYear) {
                return year - commentYear + "a";
            } else if (diffDays > weeks) {
                return diffDays / weeks + "s";
            } else if (diffDays >= 1) {
                return diffDays + "g";
            } else {
                CharSequence relative = android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime());
                String temp = relative.toString();
                return temp.replaceAll("’", "'");
            }
        } else {
            return "";
        }
    }
}
