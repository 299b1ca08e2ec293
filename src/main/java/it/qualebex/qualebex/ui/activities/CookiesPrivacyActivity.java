/*
 * Presents privacy and cookie rows next to a bottom player sheet. The privacy row routes clicks
 * through a ClickRouter, and the cookie row gets a listener holding this activity and an analytics
 * instance. While alive, the screen listens for Iubenda consent changes. On a change it starts
 * consent analytics when consent is no longer needed, then clears the task's activities and
 * relaunches the app. Player callbacks and onResume post CookiesPlayerTask instances to the UI
 * thread.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.iubenda.iab.IubendaCMP;
import com.iubenda.iab.IubendaCMPChangeListener;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.network.uielements.CoreActivity;
import app.logging.ClickRouter;

public class CookiesPrivacyActivity
    extends CoreActivity
        implements
            IubendaCMPChangeListener,
            BottomPlayerSheetListener
{
    public static final String           PRIVACY_APP_URL = "https://publisher.example/privacy-applicazioni";
    public View                          playerViewContainer;
    public BottomPlayerSheetDialog       playerSheetDialog;

    @Override
    public void onConsentChanged()
    {
        // Analytics are started only when consent no longer has to be asked. The relaunch below
        // happens in either case.
        if(!IubendaCMP.shouldGetConsent()) {
            MainAppLauncher mainAppLauncher =
                    (MainAppLauncher) getContext().getApplicationContext();
            mainAppLauncher.initConsentAnalytics();
        }
        Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName() );
        // finishAffinity closes this activity and those beneath it in the task before the launch
        // intent starts, so the app restarts from a fresh stack.
        finishAffinity();
        startActivity(restartIntent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CookiesPrivacyActivity.class);
        context.startActivity(intent);
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheetDialog;
    }

    @Override
    public void onBackPressed() {
        // A false result from the sheet keeps the press here. Only true lets the default back
        // handling close the screen.
        if (!playerSheetDialog.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookies_privacy);
        CNToolbar.build(this)
                .showBack()
                .setTitle(R.string.privacy_gdpr, CNToolbar.GRAVITY_CENTER);

        View progressContainer = findViewById(R.id.progress_container);
        playerViewContainer = findViewById(R.id.player_view_container);
        // The dialog is built from the progress and player containers looked up just above, so
        // those lookups must come first.
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);
        UserRowView privacyRow = findViewById(R.id.uv_privacy);
        UserRowView cookieRow = findViewById(R.id.uv_cookie);
        privacyRow.setOnSectionClickListener(new ClickRouter(this, 27));

        // A QualeBexAnalytics instance is created here from the context and handed, together with
        // this activity, to the cookie row's click listener.
        QualeBexAnalytics analytics = QualeBexAnalytics.createInstance(getContext());
        cookieRow.setOnSectionClickListener(new com.google.android.material.snackbar.n_2(16,
            this,
            analytics)

                );

    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new CookiesPlayerTask(this, 0));
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(new CookiesPlayerTask(this, 1));
    }

    @Override
    public void onPostCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // This screen registers for consent changes and unregisters in onDestroy.
        IubendaCMP.registerChangeListener(this);
    }

    @Override
    public void onDestroy()
    {
        IubendaCMP.unregisterChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Mirrors ChangePasswordActivity: a true result posts a player task, and false hides the
        // player container while keeping its layout space.
        if(playerSheetDialog.onResume()) {
            runOnUiThread(new CookiesPlayerTask(this, 2));
        }
        else {
            playerViewContainer.setVisibility(View.INVISIBLE);
        }

    }
}
