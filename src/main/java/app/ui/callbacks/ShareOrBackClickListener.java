/*
 * Click handler for a toolbar button, with mode choosing between going back and sharing. Mode 0
 * forwards to the activity's back handling. Any other mode sends the controller's title as plain
 * text through the system chooser, and does nothing when the title is null.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import it.qualebex.qualebex.ui.content.ToolbarViewController;

public final class ShareOrBackClickListener implements View.OnClickListener {

    public final ToolbarViewController controller;

    // 0: navigate back, any other value: share the content text
    public final int mode;

    public ShareOrBackClickListener(final ToolbarViewController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                controller.activity.onBackPressed();
                break;
            }
            case 1:
            default: {
                // Without a title there is nothing to share, so the click is dropped with no
                // feedback.
                if (controller.title != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, controller.title);
                    shareIntent.setType("text/plain");

                    // Going through createChooser shows the app picker each time, with the given
                    // text as its heading.
                    Intent share = Intent.createChooser(shareIntent, "Condividi con");
                    controller.activity.startActivity(share);
                }
            }
        }
    }
}
