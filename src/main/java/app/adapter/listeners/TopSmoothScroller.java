/*
 * Only the vertical snap changes; speed and horizontal snap stay those of LinearSmoothScroller,
 * and a target position is set on each instance before the layout manager starts it.
 */
package app.adapter.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target row at the top of the list, so a focused comment is
 * shown from its first line.
 */
public final class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
