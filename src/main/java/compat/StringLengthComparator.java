/*
 * Comparator on string length, chosen by kind; only kind 4 orders anything.
 */
package compat;

import java.util.Comparator;

/**
 * Comparator for the platforms without Comparator.comparingInt. Kind 4 orders table cells by
 * length, shortest first.
 */
public final class StringLengthComparator implements Comparator<String> {

    public final int kind;

    public StringLengthComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String first, String second) {
        switch (kind) {
            case 4:
                // Integer.compare avoids the overflow of subtracting lengths. Equal lengths
                // compare as 0, and a null string throws.
                return Integer.compare(first.length(), second.length());
            default:
                // Any other kind makes every pair equal, so a stable sort such as List.sort leaves
                // the order unchanged.
                return 0;
        }
    }
}
