/*
 * Consumes every touch whatever the target or kind, so one class serves all three overlays; the
 * caller chooses the kind when it sets the listener.
 */
package androidx.core.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of an overlay that has to block the views below it while it is shown: kind 5
 * the progress overlay of the account deletion, kind 8 the toolbar cover shown to guests on the
 * feed, kind 10 the progress overlay of the sign-up profile. Every touch is consumed.
 */
public final class TouchBlockingListener implements View.OnTouchListener {

    public final Object target;
    public final int kind;

    public TouchBlockingListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as handled, so it is not passed to the views beneath the
        // overlay.
        return true;
    }
}
