/*
 * Hides the comment sheet's keyboard when run. CommentInsertResponse posts it after a delay.
 */
package app.ui.clicks2;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;

public final class KeyboardHideRunnable implements Runnable {
    public final int mode;
    public final BottomCommentSheetDialog dialog;

    public KeyboardHideRunnable(BottomCommentSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Both branches hide the keyboard, so the mode value does not change the result.
        switch (mode) {
            case 0: {
                dialog.showKeyboard(false);
                break;
            }
            default: {
                dialog.showKeyboard(false);
                break;
            }
        }
    }
}
