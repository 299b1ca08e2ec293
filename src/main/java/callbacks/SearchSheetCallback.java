/*
 * Material BottomSheetCallback of the search sheet that toggles bottomSheetView with the sheet's
 * movement and states, and hides the dialog's keyboard on collapse.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;

/**
 * Sheet callback of the search sheet: the view behind it is shown while the sheet slides or is
 * open, and hidden with the keyboard once the sheet is collapsed.
 */
public final class SearchSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSearchSheetDialog dialog;
    /**
     * Unlike the player sheet's view, this one must not be null: every callback touches it without
     * a check.
     */
    public final View bottomSheetView;

    public SearchSheetCallback(BottomSearchSheetDialog dialog, View bottomSheetView) {
        this.dialog = dialog;
        this.bottomSheetView = bottomSheetView;
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
        bottomSheetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetView.setVisibility(View.VISIBLE);
        }
        // States other than expanded and collapsed, such as dragging or settling, change nothing
        // here; onSlide already keeps the view visible during motion.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetView.setVisibility(View.GONE);
            dialog.keyboardUtil.hideKeyboard();
        }
    }
}
