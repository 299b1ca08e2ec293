/*
 * Reuses the variable speed scroller with a closer row limit and quicker speeds for the snapping
 * list. Targets up to five rows away move at 60 ms per inch, and farther ones at 20.
 */
package it.qualebex.qualebex.ui.content.scroll.helpers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.ui.content.scroll.VariableSpeedSmoothScroller;

/**
 * Smooth scroller of the snapping article list: the target row is aligned to the top of the list,
 * and rows far from the current position are reached faster than nearby ones, so snapping to an
 * ad next to the visible rows stays gentle.
 */
public class SnapScroller extends VariableSpeedSmoothScroller {

    /**
     * Rows between the first visible row and the target beyond which the fast speed is used.
     */
    public static final int FAR_DISTANCE = 5;
    /**
     * At 60 ms per inch, the near speed is quicker than the 100 used by
     * VariableSpeedSmoothScroller.
     */
    public static final float SNAP_MILLISECONDS_PER_INCH = 60f;
    public static final float FAST_MILLISECONDS_PER_INCH = 20f;

    public SnapScroller(Context context, RecyclerView recyclerView) {
        // A target 7 rows from the first visible row is past 5 and scrolls at 20 ms per inch; one
        // 4 rows away scrolls at 60.
        super(context, recyclerView, FAR_DISTANCE, SNAP_MILLISECONDS_PER_INCH, FAST_MILLISECONDS_PER_INCH);
    }
}
