package it.qualebex.qualebex.ui.content.scroll.helpers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller of the snapping article list: the target row is aligned to the top of the list,
 * and rows far from the current position are reached faster than nearby ones, so snapping to an
 * ad next to the visible rows stays gentle.
 */
public class SnapScroller extends LinearSmoothScroller {

    /**
     * Rows between the first visible row and the target beyond which the fast speed is used.
     */
    public static final int FAR_DISTANCE = 5;
    public static final float SNAP_MILLISECONDS_PER_INCH = 60f;
    public static final float FAST_MILLISECONDS_PER_INCH = 20f;

    public final RecyclerView recyclerView;

    public SnapScroller(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float millisecondsPerInch = SNAP_MILLISECONDS_PER_INCH;

        View firstChild = recyclerView.getChildAt(0);
        if (firstChild != null) {
            int firstPosition = recyclerView.getChildAdapterPosition(firstChild);
            if (Math.abs(getTargetPosition() - firstPosition) > FAR_DISTANCE)
                millisecondsPerInch = FAST_MILLISECONDS_PER_INCH;
        }

        return millisecondsPerInch / displayMetrics.densityDpi;
    }
}
