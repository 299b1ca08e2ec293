/*
 * Click listener that closes the given AlertDialog when its view is tapped.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Every value, 0, 1 or any other, leads to the same dismiss call.
     */
    public final int which;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Each branch dismisses the dialog, so which does not change the outcome of a click.
        switch (which){
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

}
