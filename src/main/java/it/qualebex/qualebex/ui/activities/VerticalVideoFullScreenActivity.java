/*
 * Supplies FullScreenVideoActivity with its source: the parcelable video from the intent at SD
 * quality, with true as the second argument, and the player resize mode from the intent.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;

/**
 * Plays a vertical video full screen, looping, with the player controls. The video comes in the
 * "contentVideo" extra and the resize mode of the player in "videoResize".
 */
public class VerticalVideoFullScreenActivity extends FullScreenVideoActivity {

    public static final String CONTENT_VIDEO_KEY = "contentVideo";
    public static final String VIDEO_RESIZE_KEY = "videoResize";

    @Override
    void setSource() {
        // getParcelableExtra returns null when the extra is missing, and video.getUrl then throws,
        // so callers must always put CONTENT_VIDEO_KEY.
        ContentVideo video = getIntent().getParcelableExtra(CONTENT_VIDEO_KEY);

        player.setSource(video.getUrl(ContentVideo.Quality.SD), true);
        // 0 is the player's default "fit" mode.
        player.setPayerResizeMode(getIntent().getIntExtra(VIDEO_RESIZE_KEY, 0));
    }
}
