package it.qualebex.qualebex.ui.settings;

import android.view.View;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

/**
 * A settings screen under a toolbar with a back arrow, with the bottom player sheet over its
 * player container. Each screen names the task that shows or hides the container for a mode.
 */
abstract class PlayerSheetActivity extends CoreActivity implements BottomPlayerSheetListener {

    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;

    /**
     * The modes handed to {@link #visibilityTask(int)} on resume, on playing and on player stop.
     */
    private final int resumeMode;
    private final int playingMode;
    private final int stopMode;

    PlayerSheetActivity() {
        this(0, 1, 2);
    }

    PlayerSheetActivity(int resumeMode, int playingMode, int stopMode) {
        this.resumeMode = resumeMode;
        this.playingMode = playingMode;
        this.stopMode = stopMode;
    }

    /**
     * The task that shows or hides the player container for the mode.
     */
    abstract Runnable visibilityTask(int mode);

    /**
     * Shows the layout under the toolbar with the title and sets the player sheet up; returns the
     * layout's progress container.
     */
    View setUpScreen(int layoutId, int titleId) {
        setContentView(layoutId);

        CNToolbar.build(this)
                .showBack()
                .setTitle(titleId, CNToolbar.GRAVITY_CENTER);

        View progressContainer = findViewById(AppResources.id.progress_container);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
        return progressContainer;
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheetDialog;
    }

    @Override
    public void onBackPressed() {
        // The player sheet handles back itself when it is open.
        if (!playerSheetDialog.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerSheetDialog.onResume())
            runOnUiThread(visibilityTask(resumeMode));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(visibilityTask(playingMode));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(visibilityTask(stopMode));
    }
}
