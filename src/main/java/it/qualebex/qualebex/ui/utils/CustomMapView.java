/*
 * Map view that keeps its gestures away from the views around it. In dispatchTouchEvent, before
 * the map sees an event, the parent chain is told not to intercept when a touch starts, and the
 * ban is lifted when the touch ends or is cancelled. MapView still receives every event unchanged.
 */
package it.qualebex.qualebex.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.MapView;

/**
 * Map view for maps placed inside scrolling containers and bottom sheets: while a finger is on
 * the map the parents may not take the gesture, so panning the map does not scroll or drag the
 * screen around it.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            // ACTION_DOWN sets the ban for the whole gesture. Moves need no handling, because the
            // request passes up through every ancestor and stays until ACTION_UP or ACTION_CANCEL
            // lifts it. Events of a second pointer are left alone.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
