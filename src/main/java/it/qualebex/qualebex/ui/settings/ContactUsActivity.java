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
import it.qualebex.qualebex.ui.views.UserRowView;

/**
 * "Contact us" screen: the WhatsApp row looks up the current city's newsroom number and opens a
 * chat with it in WhatsApp.
 */
public class ContactUsActivity extends PlayerSheetActivity {

    public View progressContainer;
    public ProgressBar progressBar;
    public CitiesCtrl citiesCtrl;

    public ContactUsActivity() {
        // Resuming with a player shows the container; stopping the player hides it.
        super(2, 0, 1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressContainer = setUpScreen(AppResources.layout.activity_contact_us, AppResources.string.contact_us);
        progressBar = findViewById(AppResources.id.progress);

        citiesCtrl = new CitiesCtrl(this);

        UserRowView whatsAppRow = findViewById(AppResources.id.uvWhatsApp);
        whatsAppRow.setOnSectionClickListener(v -> {
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            citiesCtrl.getCurrent(new ContactUsResponseHandler(this));
        });
    }

    @Override
    Runnable visibilityTask(int mode) {
        return new ContactUsVisibilityTask(this, mode);
    }
}
