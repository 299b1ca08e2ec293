/*
 * onTouch returns true for every event, whatever its action, so the overlay keeps the whole
 * gesture from down to up and the form below never receives it.
 */
package androidx.core.view;

import android.view.MotionEvent;
import android.view.View;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

/**
 * Touch listener of the profile editor's progress overlay: while the overlay is shown it takes
 * every touch, so the form below cannot be edited during a load or a save.
 */
public final class ProgressTouchListener implements View.OnTouchListener {

    public final UserProfileFragment fragment;
    public final int kind;

    public ProgressTouchListener(UserProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Blocking depends on the overlay being visible: once it is gone it receives no touches,
        // and the form works again.
        return true;
    }
}
