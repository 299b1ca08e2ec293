/*
 * Base for full-screen players. onCreate hides the status bar, builds the VideoPlayer on the
 * content root and asks the subclass for the source before showing the controls. The lifecycle
 * methods then play on resume, pause on pause and release on destroy.
 */
package it.qualebex.qualebex.ui.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.utils.videoplayer.VideoPlayer;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Plays a video full screen, with the player controls. The video plays while the screen is in
 * front and pauses while it is in the background; each screen gives the player its source.
 */
abstract class FullScreenVideoActivity extends CoreActivity {

    public VideoPlayer player;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(AppResources.layout.activity_video_fullscreen);

        player = new VideoPlayer(findViewById(android.R.id.content));
        // setSource runs after the player exists, so subclasses can use player in it, but onResume
        // has not run yet.
        setSource();
        player.showControl(true);
    }

    /**
     * Gives the player the video of the intent.
     */
    abstract void setSource();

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
