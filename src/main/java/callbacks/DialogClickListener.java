/*
 * One instance is made per button, with kind fixed at construction, so a single class serves both
 * buttons of the same AlertDialog and routes each click to the matching DialogEventListener
 * method.
 */
package callbacks;

import android.app.AlertDialog;
import android.view.View;

import it.qualebex.qualebex.dialog.DialogActivity;

/**
 * Click on one of the two buttons of the dialog built by DialogActivity.showDialog: kind 0 is the
 * confirm button, kind 1 the skip button. Either closes the dialog and then tells the listener,
 * when there is one.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final DialogActivity.DialogEventListener listener;
    public final int kind;

    public DialogClickListener(AlertDialog dialog, DialogActivity.DialogEventListener listener, int kind) {
        this.dialog = dialog;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs, so a listener that opens another dialog
        // is not covered by this one.
        dialog.dismiss();
        if (listener == null) {
            return;
        }
        // Kinds other than 0 and 1 only close the dialog; a null listener likewise means the
        // buttons just dismiss it.
        switch (kind) {
            case 0:
                listener.onConfirm();
                break;
            case 1:
                listener.onDismiss();
                break;
        }
    }
}
