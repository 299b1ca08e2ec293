/*
 * Turns an alert request into a native dialog: the text is read from the launching intent and
 * shown under the app name, and however the dialog closes, the activity ends.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.service.DMPJSInterface;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Shows the alert an ad asks for through the DMP interface of its page. The alert text arrives in
 * the DMPJSInterface.ALERT_OBJECT_EXTRA extra; closing the alert closes the screen.
 */
public class DmpActivity extends CoreActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra gives null when the extra is absent.
        String alert = getIntent().getStringExtra(DMPJSInterface.ALERT_OBJECT_EXTRA);

        new AlertDialog.Builder(this)
                .setTitle(AppResources.string.app_name)
                .setMessage(alert)
                .setPositiveButton(AppResources.string.close, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
