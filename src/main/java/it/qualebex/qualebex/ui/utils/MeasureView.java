/*
 * Hands a view's width and height to a listener. It does so right away when the view is already
 * laid out, or else after a post or the next global layout.
 */
package it.qualebex.qualebex.ui.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

public class MeasureView {

    public interface OnMeasureListener {
        void onMeasure(int width, int height);
    }

    /**
     * Measure listener that receives the size through onReady, once the view's size is known.
     */
    public interface Callback extends OnMeasureListener {
        void onReady(int width, int height);

        @Override
        default void onMeasure(int width, int height) {
            onReady(width, height);
        }
    }

    public static void measureIfNeeded(View view, OnMeasureListener listener) {
        // Defers only when both sizes are zero or less, so a view with one nonzero side reports
        // immediately. The posted callback reports whatever size the view has then, which can
        // still be zero.
        if(view.getHeight() <= 0 && view.getWidth() <= 0) {
            view.post(() -> {
                listener.onMeasure(view.getWidth(), view.getHeight());
            });
        } else {
            listener.onMeasure(view.getWidth(), view.getHeight());
        }
    }

    public static void measure(View view, OnMeasureListener listener) {
        ViewTreeObserver obs = view.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so it fires at most once.
                // If both sizes are still zero then, nothing is delivered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                if (view.getHeight() > 0 || view.getWidth() > 0) {
                    listener.onMeasure(view.getWidth(), view.getHeight());
                }
            }
        });
    }
}
