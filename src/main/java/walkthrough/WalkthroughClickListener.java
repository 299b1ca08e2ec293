/*
 * Creates one listener per tappable area of a walkthrough dialog, told apart by kind. The dialog
 * is always dismissed first, and then either the static currentEvent or the current step's anchor
 * view takes over.
 */
package walkthrough;

import android.view.View;

import it.qualebex.qualebex.ui.tooltip.WalkthroughDialog;

/**
 * Taps on a walkthrough dialog. Kind 0 (anywhere on the top walkthrough) and kind 2 (anywhere on
 * the feed walkthrough) close the dialog and tell the walkthrough listener, which may start the
 * next step. Kind 1 (the copy of the add button in the feed walkthrough) closes the dialog and
 * taps the real button under it.
 */
public final class WalkthroughClickListener implements View.OnClickListener {

    public final WalkthroughDialog dialog;
    public final int kind;

    public WalkthroughClickListener(WalkthroughDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the anchor's click runs, so whatever that click opens
        // does not appear under the dialog.
        dialog.dismiss();
        switch (kind) {
            case 0:
            case 2:
                if (WalkthroughDialog.currentEvent != null) {
                    WalkthroughDialog.currentEvent.onDismiss();
                }
                break;
            case 1:
                // callOnClick runs the anchor's listener directly, without a touch reaching the
                // view.
                dialog.currentStep.anchor.view.callOnClick();
                break;
        }
    }
}
