/*
 * The runnable reposts itself on the fragment's main handler after each run, so one post starts a
 * loop that lasts while the video plays. The first run that finds no context, player or analytics,
 * or a player not playing, returns without reposting and ends it. begun and lastStep live on the
 * instance, so reposting the same object keeps them across checks.
 */
package app.runnables;

import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;

/**
 * Tracks the viewing of a vertical video while it plays. Mode 3 reports the start once, then
 * every step of ten percent reached, checking once a second until playback stops.
 */
public final class VideoPlayRunnable implements Runnable {

    private static final long CHECK_INTERVAL_MS = 1000;

    public final int mode;
    public final VerticalVideoFragment fragment;
    public final String uri;
    public final String title;
    public final String source;

    private boolean begun;
    private int lastStep = -1;

    public VideoPlayRunnable(int mode, VerticalVideoFragment fragment, String uri, String title, String source) {
        this.mode = mode;
        this.fragment = fragment;
        this.uri = uri;
        this.title = title;
        this.source = source;
    }

    @Override
    public void run() {
        if (mode != 3)
            return;

        if (fragment.getContext() == null || fragment.player == null || fragment.analytics == null
                || !fragment.player.isPlaying())
            return;

        if (!begun) {
            fragment.analytics.trackSocialVideoBegin(uri, title, source);
            begun = true;
        }

        // The progress is unknown (negative) until the video length is known.
        int progress = fragment.player.getProgress();
        if (progress >= 0 && progress <= 100) {
            // Integer division floors progress to a step, so 37 gives 30 and 100 gives 100; a step
            // is reported only when it differs from the last one reported.
            int step = progress / 10 * 10;
            if (step != lastStep) {
                fragment.analytics.trackSocialVideoPlay(uri, title, source, step);
                lastStep = step;
            }
        }

        fragment.mainHandler.postDelayed(this, CHECK_INTERVAL_MS);
    }
}
