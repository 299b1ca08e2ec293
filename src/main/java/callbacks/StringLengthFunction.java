/*
 * ToIntFunction used as a length key; a null value throws NullPointerException.
 */
package callbacks;

import java.util.function.ToIntFunction;

/**
 * Sort key of a table cell: its length in characters.
 */
public final class StringLengthFunction implements ToIntFunction<String> {

    @Override
    public int applyAsInt(String value) {
        return value.length();
    }
}
