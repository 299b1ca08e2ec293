/*
 * Shows and hides the soft keyboard for one Activity and keeps a list of OnKeyboardActionListener
 * callbacks. A KeyboardLayoutListener built with this instance is attached to the decor view's
 * global layout events. The constructor attaches it at once, and disable and enable detach and
 * reattach that same instance. keyboardHeight and keyboardState are public, and keyboardState
 * starts at 0.
 */
package it.qualebex.qualebex.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

public class KeyboardUtil {

    public final Activity activity;
    public final View decorView;

    /**
     * Uses toggleSoftInput, which needs no focused view; any exception is swallowed.
     */
    public void showKeyboard() {

        if (activity == null)
            return;

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Focus is requested first so getCurrentFocus can see it; if nothing is focused afterwards,
     * the keyboard is not requested.
     */
    public void showKeyboard(View viewToFocus) {

        viewToFocus.requestFocus();

        if (activity.getCurrentFocus() == null)
            return;

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }

    public interface OnKeyboardActionListener {
        void onKeyboard(boolean isOpen, int height);
    }

    public final ArrayList<OnKeyboardActionListener> listeners = new ArrayList<>();

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        // This works because field initializers, layoutListener among them, run before the
        // constructor body, so enable never registers null.
        enable();
    }

    /**
     * Null listeners and listeners already in the list are ignored.
     */
    public void addOnKeyboardActionListener(OnKeyboardActionListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeOnKeyboardActionListener(OnKeyboardActionListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * A focused view is required because its window token names the window whose keyboard is
     * hidden.
     */
    public void hideKeyboard() {

        if (activity.getCurrentFocus() == null)
            return;

        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    public int keyboardHeight;
    public int keyboardState = 0;

    public final KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(this);
}
