/*
 * Comparator over Object that casts both arguments to Channel, so every element sorted with it
 * must be a Channel. The second item's creation value is the receiver of compareTo, so it must not
 * be null.
 */
package androidx.constraintlayout.core;

import java.util.Comparator;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;

/**
 * Order of the latest-news list of the home (kind 7): the items of both domains are shown newest
 * first, by their creation time.
 */
public final class NewestFirstComparator implements Comparator<Object> {

    public final BlockHomeLatestFragment fragment;
    public final int kind;

    public NewestFirstComparator(BlockHomeLatestFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Comparing second against first reverses the natural order, so an item created later
        // sorts ahead of an earlier one.
        return ((Channel) second).getCreated().compareTo(((Channel) first).getCreated());
    }
}
