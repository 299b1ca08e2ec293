/*
 * On each global layout pass, estimates the soft keyboard height as the screen height minus the
 * bottom of the window's visible frame. It stores the result in the shared KeyboardUtil and
 * notifies every registered listener when the value changes. It reads and writes KeyboardUtil's
 * decorView, keyboardHeight, keyboardState and listeners fields directly.
 */
package it.qualebex.qualebex.utils;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final KeyboardUtil keyboardUtil;

    public KeyboardLayoutListener(final KeyboardUtil keyboardUtil) {
        this.keyboardUtil = keyboardUtil;
    }

    @Override
    public void onGlobalLayout() {


        Rect rect = new Rect();

        keyboardUtil.decorView.getWindowVisibleDisplayFrame(rect);

        DisplayMetrics dm = keyboardUtil.decorView.getContext().getResources().getDisplayMetrics();
        /* screen height minus the bottom of the visible frame */
        int newKeyboardHeight = dm.heightPixels - rect.bottom;

        // Layout passes that leave the height unchanged send no notifications.
        if (keyboardUtil.keyboardHeight == newKeyboardHeight) {
            return;
        }

        // A negative difference is kept as a positive offset that stays until another negative
        // value replaces it. For example, screen 2000 and frame bottom 2100 give -100, so
        // keyboardState becomes 100 and the report is 0 and closed; a later difference of 800 then
        // reports 900 and open.
        if (newKeyboardHeight < 0) {
            keyboardUtil.keyboardState = Math.abs(newKeyboardHeight);
        }

        keyboardUtil.keyboardHeight = newKeyboardHeight;

        // reported height = measured difference (keyboardHeight) + offset stored when the difference was negative (keyboardState)
        for (KeyboardUtil.OnKeyboardActionListener listener : keyboardUtil.listeners) {
            // The open flag is true only when the newly measured difference is positive.
            listener.onKeyboard(newKeyboardHeight > 0, keyboardUtil.keyboardHeight + keyboardUtil.keyboardState);
        }

    }

}
