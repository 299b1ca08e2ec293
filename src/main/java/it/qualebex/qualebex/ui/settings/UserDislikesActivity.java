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
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;

/**
 * The topics the signed-in user has disabled, one switch each. Turning a switch off removes the
 * dislike and its row; when the last one is gone the screen closes.
 */
public class UserDislikesActivity extends PlayerSheetActivity
        implements DislikeAdapter.OnDislikeToggleListener {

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
        progressContainer = setUpScreen(AppResources.layout.activity_recycler, AppResources.string.dislike_title);
        progressBar = findViewById(AppResources.id.progress);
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

    @Override
    Runnable visibilityTask(int mode) {
        return new UserDislikesVisibilityTask(this, mode);
    }
}
