/*
 * Drives the podcast player's bottom sheet through the material BottomSheetCallback. Sliding and
 * expanding show the background view. Collapsing hides it and places the play button again, and
 * when dialog.expanded was set it clears that flag and finishes the dialog.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;

/**
 * Sheet callback of the podcast player. The background view is shown while the sheet is open
 * and hidden once it is collapsed. A collapse asked for by the close button (which sets
 * expanded before hiding the sheet) also finishes the player.
 */
public final class PlayerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomPlayerSheetDialog dialog;
    public final View mainView;
    /**
     * The view behind the sheet; the dialog allows it to be null.
     */
    public final View bottomSheetView;

    public PlayerSheetCallback(BottomPlayerSheetDialog dialog, View mainView, View bottomSheetView) {
        this.dialog = dialog;
        this.mainView = mainView;
        this.bottomSheetView = bottomSheetView;
    }

    @Override
    public void onSlide(@NonNull View view, float slideOffset) {
        // Any slide, up or down, makes the background visible; it is hidden again only in
        // onStateChanged on collapse.
        if (bottomSheetView != null) {
            bottomSheetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED && bottomSheetView != null) {
            bottomSheetView.setVisibility(View.VISIBLE);
        }
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            if (bottomSheetView != null) {
                bottomSheetView.setVisibility(View.GONE);
            }
            // The play button is placed again for the collapsed layout.
            dialog.adjustPlayButtonMargin(mainView);
            // expanded is reset before finish, so one close request finishes the player once; a
            // plain drag to collapsed, with expanded false, leaves it running.
            if (dialog.expanded) {
                dialog.expanded = false;
                dialog.finish();
            }
        }
    }
}
