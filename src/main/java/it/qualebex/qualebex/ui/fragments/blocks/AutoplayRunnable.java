/*
 * Deferred main-thread task for a VerticalVideoFragment. Actions 0 and 1 pause the bottom player
 * sheet if it is playing and set resumeSheetPlayback, so the fragment's onHide can start the sheet
 * again. Any other action hides the overlaid play button.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;

public final class AutoplayRunnable implements Runnable {
    public final VerticalVideoFragment fragment;
    public final int action;

    public AutoplayRunnable(final VerticalVideoFragment f, final int i) {
        action = i;
        fragment = f;
    }

    @Override
    public final void run() {
        final VerticalVideoFragment f = fragment;
        switch(action) {
            case 0:
                if(f.playerSheet.isPlaying())//Avoid playing two videos in the same time
                {
                    f.playerSheet.onPlayerToggle();//Pause
                    f.resumeSheetPlayback = true;
                }
                break;
            case 1:
                //Avoid playing two videos in the same time
                BottomPlayerSheetDialog d = f.playerSheet;
                // Unlike action 0, this path allows a missing sheet; the fragment posts action 0
                // only when playerSheet is non-null.
                if(d != null && d.isPlaying()) {
                    f.playerSheet.onPlayerToggle();//Pause
                    f.resumeSheetPlayback = true;
                }
                break;
            default:
                f.playButton.setVisibility(View.GONE);
                f.hidePlayButtonPending = false;
        }
    }
}
