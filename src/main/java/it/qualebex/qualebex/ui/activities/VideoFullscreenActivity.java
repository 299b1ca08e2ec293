package it.qualebex.qualebex.ui.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.utils.videoplayer.VideoPlayer;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Plays a video full screen, with the player controls. The video address comes in the
 * "videoPath" extra; the video starts at once and pauses while the screen is in the background.
 */
public class VideoFullscreenActivity extends CoreActivity {

    public static final String VIDEO_PATH_KEY = "videoPath";

    public VideoPlayer player;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppResources.layout.activity_video_fullscreen);

        player = new VideoPlayer(findViewById(android.R.id.content));
        player.setSource(getIntent().getStringExtra(VIDEO_PATH_KEY), false);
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
