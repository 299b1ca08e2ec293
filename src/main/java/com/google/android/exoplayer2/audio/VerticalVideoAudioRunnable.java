/*
 * Deferred task that keeps a vertical video and the web audio player from playing at once. It acts
 * on the audio state captured when it was built, and swaps the play and pause icons to match the
 * player.
 */
package com.google.android.exoplayer2.audio;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;

/**
 * Runs a little after the web audio player changes state while a vertical video plays (kind 1),
 * so that the two never play together: when the audio starts the video pauses and shows its play
 * icon, when the audio stops the video goes on.
 */
public final class VerticalVideoAudioRunnable implements Runnable {

    public final boolean audioPlaying;
    public final int kind;
    public final VerticalVideoFragment fragment;

    public VerticalVideoAudioRunnable(boolean audioPlaying, int kind, VerticalVideoFragment fragment) {
        this.audioPlaying = audioPlaying;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VerticalVideoFragment f = fragment;
        // Audio started: the video pauses only if it is actually playing, so the icons are left
        // alone for a video that is already paused.
        if (audioPlaying) {
            if (f.player.isPlaying()) {
                f.player.pause();
                f.playIcon.setVisibility(View.VISIBLE);
                f.pauseIcon.setVisibility(View.GONE);
            }
        } else if (!f.player.isPlaying() && !f.userPaused) {
            // Audio stopped: the video resumes only when it is idle and the user did not pause it,
            // so the user's own pause survives the audio ending.
            f.player.play();
            f.playIcon.setVisibility(View.GONE);
            f.pauseIcon.setVisibility(View.VISIBLE);
        }
    }
}
