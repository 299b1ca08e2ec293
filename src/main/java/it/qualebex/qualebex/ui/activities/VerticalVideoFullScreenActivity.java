package it.qualebex.qualebex.ui.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.utils.videoplayer.VideoPlayer;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Plays a vertical video full screen, looping, with the player controls. The video comes in the
 * "contentVideo" extra and the resize mode of the player in "videoResize".
 */
public class VerticalVideoFullScreenActivity extends CoreActivity {

    public static final String CONTENT_VIDEO_KEY = "contentVideo";
    public static final String VIDEO_RESIZE_KEY = "videoResize";

    public VideoPlayer player;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppResources.layout.activity_video_fullscreen);

        ContentVideo video = getIntent().getParcelableExtra(CONTENT_VIDEO_KEY);

        player = new VideoPlayer(findViewById(android.R.id.content));
        player.setSource(video.getUrl(ContentVideo.Quality.SD), true);
        // 0 is the player's default "fit" mode.
        player.setPayerResizeMode(getIntent().getIntExtra(VIDEO_RESIZE_KEY, 0));
        player.showControl(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void onPause() {
        player.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
