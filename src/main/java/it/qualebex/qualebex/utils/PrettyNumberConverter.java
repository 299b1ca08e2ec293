/*
 * Shortens a number to at most three digits plus a suffix for its power of a thousand: 1500 gives
 * "1.5k", 123456 gives "123k" and 999999 gives "999k". Negative values get a leading minus.
 */
package it.qualebex.qualebex.utils;

import java.util.Map;
import java.util.TreeMap;

public class PrettyNumberConverter {

    /**
     * floorEntry picks the largest key not above the value, so 1500000 uses "M".
     */
    public static final TreeMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    public static String format(int value) {
        return format((long)value);
    }

    public static String format(long value) {

        // Long.MIN_VALUE has no positive counterpart, so it is moved up by one before being
        // negated; that one unit is lost in the truncation anyway.
        if (value == Long.MIN_VALUE) {
            return format(Long.MIN_VALUE + 1);
        }

        if (value < 0) {
            return "-" + format(-value);
        }
        if (value < 1000L) {
            return Long.toString(value);
        }

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        if (e == null)
            return "";

        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one extra digit. 2000 gives f=100 and
        // truncated=20, shown as "2k" because 2.0 equals 2; 1500 gives 15, shown as "1.5k".
        long f = divideBy / 10;
        long truncated = value / f;

        // below ten units one decimal digit is shown, unless it is zero
        if (truncated < 100) {
            double hasDecimal = truncated / 10.0;
            boolean exact = (double) truncated / 10.0f == truncated / 10;

            return exact ? (truncated / 10) + suffix : hasDecimal + suffix;
        }

        return (truncated / 10) + suffix;
    }
}
