/*
 * Fills in the one hook of FullScreenVideoActivity by giving its player the path from the intent,
 * with false as the second argument.
 */
package it.qualebex.qualebex.ui.activities;

/**
 * Plays a video full screen, with the player controls. The video address comes in the
 * "videoPath" extra; the video starts at once and pauses while the screen is in the background.
 */
public class VideoFullscreenActivity extends FullScreenVideoActivity {

    public static final String VIDEO_PATH_KEY = "videoPath";

    @Override
    void setSource() {
        // A missing extra passes null as the source.
        player.setSource(getIntent().getStringExtra(VIDEO_PATH_KEY), false);
    }
}
