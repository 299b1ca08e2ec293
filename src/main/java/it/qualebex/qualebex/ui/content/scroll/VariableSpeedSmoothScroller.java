/*
 * Smooth scroller for the content list that always stops with the target row at the top. Its speed
 * is picked from the distance in rows between the first attached child and the target. A near
 * target uses the slow milliseconds-per-inch value and a target beyond the row limit uses the fast
 * one. Subclasses pass their own limit and speeds through the protected constructor.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller of the content list whose speed depends on how far the target row is: nearby
 * rows are reached slowly enough to follow, distant ones (such as the comments at the end of a
 * long article) quickly. The target row is brought to the top of the list.
 */
public class VariableSpeedSmoothScroller extends LinearSmoothScroller {

    /**
     * Rows between the first visible row and the target beyond which the fast speed is used.
     */
    public static final int FAR_DISTANCE = 10;
    /**
     * Milliseconds to scroll one inch; the larger value gives the slower scroll.
     */
    public static final float SLOW_MILLISECONDS_PER_INCH = 100f;
    public static final float FAST_MILLISECONDS_PER_INCH = 25f;

    public final RecyclerView recyclerView;
    private final int farDistance;
    private final float slowMillisecondsPerInch;
    private final float fastMillisecondsPerInch;

    public VariableSpeedSmoothScroller(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, FAR_DISTANCE, SLOW_MILLISECONDS_PER_INCH, FAST_MILLISECONDS_PER_INCH);
    }

    /**
     * A scroller that goes at the fast speed for targets more than {@code farDistance} rows away,
     * at the slow one otherwise.
     */
    protected VariableSpeedSmoothScroller(Context context, RecyclerView recyclerView, int farDistance,
                                          float slowMillisecondsPerInch, float fastMillisecondsPerInch) {
        super(context);
        this.recyclerView = recyclerView;
        this.farDistance = farDistance;
        this.slowMillisecondsPerInch = slowMillisecondsPerInch;
        this.fastMillisecondsPerInch = fastMillisecondsPerInch;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Aligns the target's top edge with the top of the list, whichever direction the scroll
        // goes.
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Used also when no child is attached, since the distance cannot then be measured.
        float millisecondsPerInch = slowMillisecondsPerInch;

        View firstChild = recyclerView.getChildAt(0);
        if (firstChild != null) {
            int firstPosition = recyclerView.getChildAdapterPosition(firstChild);
            // With the first row at 3 and the target at 20, the distance 17 is above 10 and the
            // fast speed applies. A target at 12 is 9 rows away and uses the slow speed.
            if (Math.abs(getTargetPosition() - firstPosition) > farDistance)
                millisecondsPerInch = fastMillisecondsPerInch;
        }

        // Converts milliseconds per inch to milliseconds per pixel. At 440 dpi the slow value
        // gives 100 / 440, about 0.23 ms per pixel.
        return millisecondsPerInch / displayMetrics.densityDpi;
    }
}
