/*
 * Passes the material bottom-sheet callbacks of the map's address sheet on to
 * BottomSheetMapListener, reporting the sheet's top pixel on every slide step and once more when
 * it collapses.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.dialog.BottomMapSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomSheetMapListener;

/**
 * Follows the address sheet of the map screen: the listener gets the sheet's top edge while it
 * moves, so the address box can follow it, and the keyboard is closed once the sheet is down.
 */
public final class BottomMapSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomMapSheetDialog dialog;
    public final BottomSheetMapListener listener;

    public BottomMapSheetCallback(BottomMapSheetDialog dialog, BottomSheetMapListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the collapsed state is handled; the top is reported again here so the listener
        // always ends with the settled position, whatever the last slide step reported.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            dialog.keyboardUtil.hideKeyboard();
            listener.onSlide(bottomSheet.getTop());
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        listener.onSlide(bottomSheet.getTop());
    }
}
