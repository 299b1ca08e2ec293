/*
 * Handles taps on the vertical video's controls, with the behaviour chosen by an action number
 * fixed at construction. Action 0 either closes an open comment sheet or toggles playback, swaps
 * the play and pause icons, and schedules one delayed AutoplayRunnable. Every other action toggles
 * the comment sheet.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;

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
                BottomCommentSheetDialog bottomCommentSheetDialog = videoFragment.commentSheet;
                // An open comment sheet takes the tap, so playback is only toggled when no sheet
                // is showing and the main handler exists.
                if (bottomCommentSheetDialog != null && bottomCommentSheetDialog.isOpened())
                    videoFragment.commentSheet.hide();
                else if (videoFragment.mainHandler != null) {
                    videoFragment.playButton.setVisibility(View.VISIBLE);
                    videoFragment.player.playOrPause();
                    if (videoFragment.pauseIcon != null && videoFragment.playIcon != null) {
                        // The pause icon is shown when the player is now playing, or when the
                        // playing flag was still false, which also sets that flag; otherwise the
                        // play icon comes back.
                        if (videoFragment.player.isPlaying() || !videoFragment.playing) {
                            videoFragment.playing = true;
                            videoFragment.playIcon.setVisibility(View.GONE);
                            videoFragment.pauseIcon.setVisibility(View.VISIBLE);
                        } else {
                            videoFragment.playIcon.setVisibility(View.VISIBLE);
                            videoFragment.pauseIcon.setVisibility(View.GONE);
                        }
                        videoFragment.updateControls();
                    }
                    // The pending flag stops repeated taps from queuing more than one runnable
                    // while one is already waiting its 2000 ms.
                    if (!videoFragment.hidePlayButtonPending) {
                        videoFragment.hidePlayButtonPending = true;
                        videoFragment.mainHandler.postDelayed(new AutoplayRunnable(videoFragment, 2), 2000L);
                    }
                }
                return;
            default:
                // Reached for every action other than 0, and commentSheet must be non-null here.
                videoFragment.commentSheet.showHide();
                return;
        }
    }

}
