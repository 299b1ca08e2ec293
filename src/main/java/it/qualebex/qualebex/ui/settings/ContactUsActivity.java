package it.qualebex.qualebex.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.settings.callbacks.ContactUsResponseHandler;
import app.settings.callbacks.ContactUsVisibilityTask;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.CitiesCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.network.uielements.CoreActivity;

/**
 * "Contact us" screen: the WhatsApp row looks up the current city's newsroom number and opens a
 * chat with it in WhatsApp.
 */
public class ContactUsActivity extends CoreActivity implements BottomPlayerSheetListener {

    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;
    public View progressContainer;
    public ProgressBar progressBar;
    public CitiesCtrl citiesCtrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_contact_us);

        CNToolbar.build(this)
                .showBack()
                .setTitle(AppResources.string.contact_us, CNToolbar.GRAVITY_CENTER);

        progressContainer = findViewById(AppResources.id.progress_container);
        progressBar = findViewById(AppResources.id.progress);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        citiesCtrl = new CitiesCtrl(this);

        UserRowView whatsAppRow = findViewById(AppResources.id.uvWhatsApp);
        whatsAppRow.setOnSectionClickListener(v -> {
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            citiesCtrl.getCurrent(new ContactUsResponseHandler(this));
        });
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
            runOnUiThread(new ContactUsVisibilityTask(this, 2));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(new ContactUsVisibilityTask(this, 0));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new ContactUsVisibilityTask(this, 1));
    }
}
