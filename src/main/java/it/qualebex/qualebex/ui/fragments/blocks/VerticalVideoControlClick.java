package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;

/**
 * Action 0 toggles playback from a tap on the video; any other action opens or closes the comment
 * sheet.
 */
public final class VerticalVideoControlClick implements View.OnClickListener {

    public final int action;
    public final VerticalVideoFragment fragment;

    public VerticalVideoControlClick(VerticalVideoFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final VerticalVideoFragment videoFragment = this.fragment;
        switch (this.action) {
            case 0:
                BottomCommentSheetDialog bottomCommentSheetDialog = videoFragment.commentSheetDialog;
                // A tap while the comment sheet is open only closes the sheet and leaves playback
                // unchanged.
                if (bottomCommentSheetDialog != null && bottomCommentSheetDialog.isOpened())
                    videoFragment.commentSheetDialog.hide();
                else if (videoFragment.controlsHandler != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    videoFragment.controlsView.setVisibility(0);
                    videoFragment.videoPlayer.playOrPause();
                    if (videoFragment.pauseButton != null && videoFragment.playButton != null) {
                        // The first tap counts as starting playback even if the player does not
                        // report playing yet, so the pause button is shown.
                        if (videoFragment.videoPlayer.isPlaying() || !videoFragment.hasStartedPlayback) {
                            videoFragment.hasStartedPlayback = true;
                            videoFragment.playButton.setVisibility(8);
                            videoFragment.pauseButton.setVisibility(0);
                        } else {
                            videoFragment.playButton.setVisibility(0);
                            videoFragment.pauseButton.setVisibility(8);
                        }
                        videoFragment.updateControls();
                    }
                    // The flag makes sure only one hide is pending, so repeated taps do not stack
                    // 2-second delayed hides.
                    if (!videoFragment.hideControlsScheduled) {
                        videoFragment.hideControlsScheduled = true;
                        videoFragment.controlsHandler.postDelayed(new VerticalVideoRunnable(videoFragment, 2), 2000L);
                    }
                }
                return;
            default:
                videoFragment.commentSheetDialog.showHide();
                return;
        }
    }

}
