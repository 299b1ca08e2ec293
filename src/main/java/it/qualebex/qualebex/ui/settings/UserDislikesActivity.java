package it.qualebex.qualebex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.callbacks.DislikeRemoveResponseHandler;
import app.settings.callbacks.UserDislikesResponseHandler;
import app.settings.callbacks.UserDislikesVisibilityTask;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.DislikeCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

/**
 * The topics the signed-in user has disabled, one switch each. Turning a switch off removes the
 * dislike and its row; when the last one is gone the screen closes.
 */
public class UserDislikesActivity extends CoreActivity implements BottomPlayerSheetListener,
        DislikeAdapter.OnDislikeToggleListener {

    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;
    public View progressContainer;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public View emptyLayout;
    public DislikeAdapter dislikeAdapter;
    public DislikeCtrl dislikeCtrl;

    public static void open(Context context) {
        Intent intent = new Intent(context, UserDislikesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_recycler);

        CNToolbar.build(this)
                .showBack()
                .setTitle(AppResources.string.dislike_title, CNToolbar.GRAVITY_CENTER);

        progressContainer = findViewById(AppResources.id.progress_container);
        progressBar = findViewById(AppResources.id.progress);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
        emptyLayout = findViewById(AppResources.id.empty_layout);

        recyclerView = findViewById(AppResources.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dislikeAdapter = new DislikeAdapter(this);
        recyclerView.setAdapter(dislikeAdapter);

        dislikeCtrl = new DislikeCtrl(this);
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        dislikeCtrl.getUserDislikes("", new UserDislikesResponseHandler(this));
    }

    /**
     * Turning a row's switch off removes that dislike; the row goes away once the server agrees.
     */
    @Override
    public void onDislikeToggle(DislikeAdapter.DislikeRow row) {
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        dislikeCtrl.disableDislike(row.getDislike(), new DislikeRemoveResponseHandler(this, row.getDislike()));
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
            runOnUiThread(new UserDislikesVisibilityTask(this, 0));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(new UserDislikesVisibilityTask(this, 1));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new UserDislikesVisibilityTask(this, 2));
    }
}
