/*
 * Lets a WebView's new-window requests be blocked or handled by a subclass, and watches its
 * touches to report the direction of vertical drags to a ScrollListener.
 */
package it.qualebex.qualebex.ui.utils;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class DragSupportChromeClient extends WebChromeClient {

    public interface ScrollListener {
        void onScroll(boolean direction);
    }

    /**
     * When true, window requests are refused before they reach the subclass hook.
     */
    public boolean blockPopups;
    public float touchStartY;
    public float touchStartX;
    public float touchStartTime;
    public static final int DEFAULT_VALUE = 0;
    public ScrollListener scrollListener;

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Hook for subclasses. Returning false, the default, means no new window is created.
     */
    public boolean onCreateWindow(WebView view, boolean dialog, Message resultMsg) { return false; }

    @Override
    public final boolean onCreateWindow(WebView view, boolean dialog, boolean isUserGesture, Message resultMsg) {
        if(blockPopups) {
            return false;
        } else {
            return onCreateWindow(view, dialog, resultMsg);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public DragSupportChromeClient(final WebView view) {
        // Replaces any touch listener on the view and returns false, so the WebView still scrolls
        // and handles the touch itself.
        view.setOnTouchListener((v, motionEvent) -> {
            touchIntercept(view, motionEvent);
            return false;
        });
    }

    // Reports mostly vertical drags to the scroll listener
    private void touchIntercept(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the start point fixed even if the WebView itself moves.
            touchStartX = motionEvent.getRawX();
            touchStartY = motionEvent.getRawY();
            touchStartTime = System.currentTimeMillis();
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Elapsed time since the last ACTION_DOWN, taken from the event's own timestamps.
            int diffTime = (int) Math.abs(motionEvent.getEventTime() - motionEvent.getDownTime());
            float dX = touchStartX - motionEvent.getRawX();
            float dY = touchStartY - motionEvent.getRawY();
            // Fires on every qualifying move. Example: start Y 800, current Y 700 and an X drift
            // of 30 give dY 100 over dX 30, so an upward finger calls onScroll(true) and a
            // downward drag gives false.
            if (Math.abs(dY) > Math.abs(dX) && Math.abs(diffTime) > 5 && scrollListener != null) {
                scrollListener.onScroll(dY > 0);
            }
        }
    }
}
