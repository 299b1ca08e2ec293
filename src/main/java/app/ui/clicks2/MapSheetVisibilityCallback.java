/*
 * Shows or hides one view as the bottom sheet it is attached to moves.
 */
package app.ui.clicks2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class MapSheetVisibilityCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View view;

    public MapSheetVisibilityCallback(View view) {
        this.view = view;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // this.view is the tracked view, not the sheet passed in. Any slide shows it, so it
        // becomes visible as soon as dragging starts.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // Expanded shows the view and collapsed hides it; other states leave it as it is.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            this.view.setVisibility(View.VISIBLE);
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.view.setVisibility(View.GONE);
        }
    }
}
