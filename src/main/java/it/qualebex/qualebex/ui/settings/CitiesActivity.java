package it.qualebex.qualebex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.callbacks.CitiesResponseHandler;
import app.settings.callbacks.CitiesVisibilityTask;
import app.settings.callbacks.CityAppAdapter;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.CitiesCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Lists the apps of the other cities of the network; a tap on a city opens its store page. The
 * list is loaded when the screen opens.
 */
public class CitiesActivity extends CoreActivity implements BottomPlayerSheetListener {

    public static final int NO_FLAGS = 0;

    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;
    public View progressContainer;
    public View progressView;
    public RecyclerView recyclerView;
    public CityAppAdapter citiesAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitiesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_recycler);

        CNToolbar.build(this)
                .showBack()
                .setTitle(AppResources.string.all_city, CNToolbar.GRAVITY_CENTER);

        progressContainer = findViewById(AppResources.id.progress_container);
        progressView = findViewById(AppResources.id.progress);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        recyclerView = findViewById(AppResources.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        citiesAdapter = new CityAppAdapter(this);
        recyclerView.setAdapter(citiesAdapter);

        // The list is shown by the response handler once the cities have arrived.
        recyclerView.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        new CitiesCtrl(this).getAll(new CitiesResponseHandler(this));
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
            runOnUiThread(new CitiesVisibilityTask(this, 0));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(new CitiesVisibilityTask(this, 1));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new CitiesVisibilityTask(this, 2));
    }
}
