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

/**
 * Lists the apps of the other cities of the network; a tap on a city opens its store page. The
 * list is loaded when the screen opens.
 */
public class CitiesActivity extends PlayerSheetActivity {

    public static final int NO_FLAGS = 0;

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
        progressContainer = setUpScreen(AppResources.layout.activity_recycler, AppResources.string.all_city);
        progressView = findViewById(AppResources.id.progress);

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

    @Override
    Runnable visibilityTask(int mode) {
        return new CitiesVisibilityTask(this, mode);
    }
}
