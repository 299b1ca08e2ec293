/*
 * onTouch picks the action by mode and casts target to that mode's owner, so the target must match
 * the mode; any mode past 2 is the content sheet case. Returning true consumes every event of the
 * gesture on the dimmed backgrounds, while false lets the web page see the gesture too.
 * selectPlayer writes static fields of BottomPlayerSheetDialog, so the page and listener it sets
 * hold for every sheet until set again.
 */
package app.ui.clicks2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.content.WebPlayerContentController;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.fragments.blocks.InfographicGalleryFragment;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;

/**
 * Touches on the views that sit behind a bottom sheet, and on a web player.
 * Modes 0, 2 and 3 are the dimmed backgrounds shown while the player sheet (0), the feed sheet
 * (2) or the content sheet (3) is open: a tap closes the sheet, and no touch reaches the screen
 * below. Mode 1 is a web player page: touching it makes that page the one the player sheet
 * controls, and the touch goes on to the page.
 */
public final class PlayerTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;
    public final Object value;

    public PlayerTouchListener(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // Closing on ACTION_UP means the sheet goes only when the finger lifts, while
                // every event of the gesture is still consumed.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    ((BottomPlayerSheetDialog) target).hide();
                return true;
            case 1:
                // The page is chosen on DOWN, before the web view handles the same gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    selectPlayer((WebPlayerContentController) target, (String) value, view.getContext());
                return false;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_UP)
                    ((FeedDialogViewCtrl) target).feedSheetDialog.onCloseDialog();
                return true;
            default:
                if (event.getAction() == MotionEvent.ACTION_UP)
                    ((InfographicGalleryFragment) target).contentSheet.hide();
                return true;
        }
    }

    /**
     * The player sheet follows the embed of the touched page, and the screen showing it is told
     * about play and stop.
     */
    private static void selectPlayer(WebPlayerContentController controller, String html, Context context) {
        BottomPlayerSheetDialog dialog = controller.playerSheetDialog;
        // A controller without a player sheet leaves the current selection as it was.
        if (dialog == null)
            return;

        dialog.setController(html);
        BottomPlayerSheetDialog.currentContentUrl = BottomPlayerSheetDialog.controllerUrl;
        // A context that is not a BottomPlayerSheetListener leaves the previous listener in place.
        if (context instanceof BottomPlayerSheetListener)
            BottomPlayerSheetDialog.playerListener = (BottomPlayerSheetListener) context;
    }
}
