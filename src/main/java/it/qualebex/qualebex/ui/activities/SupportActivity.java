/*
 * Support screen whose three tappable views all share SupportClickListener and are told apart by
 * an index: 0 for the version label, 1 for the FAQ and 2 for the support email. The display
 * measures are written into their view at creation, but their row starts GONE, and the version
 * taps counted in selectedIndex bring it back. As on the sign screen, player events post
 * visibility runnables and the bottom player sheet handles back first.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Help screen: the FAQ page and an email to the support staff. Four taps on the app version
 * reveal the display measures of the device, which support asks for when a layout looks wrong.
 */
public class SupportActivity extends CoreActivity implements BottomPlayerSheetListener {

    public static final String PRIVACY_FAQ_APP_URL = "https://www.newsportal.example/faq/";

    /**
     * Taps counted on the app version, from 0 to 3.
     */
    public int selectedIndex;

    public View playerViewContainer;
    public BottomPlayerSheetDialog playerSheetDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SupportActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_support);

        // The toolbar gets a back button and a centred title.
        CNToolbar.build(this).showBack().setTitle(AppResources.string.feedback_and_support, CNToolbar.GRAVITY_CENTER);

        View progressContainer = findViewById(AppResources.id.progress_container);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        // The progress view is kept in a local because only the sheet uses it.
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        findViewById(AppResources.id.faq).setOnClickListener(new SupportClickListener(this, 1));
        findViewById(AppResources.id.support_email).setOnClickListener(new SupportClickListener(this, 2));

        TextView version = findViewById(AppResources.id.app_version);
        // The label shows a fixed string written here.
        version.setText("v7.5.4.1 (250)");
        version.setOnClickListener(new SupportClickListener(this, 0));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        TextView density = findViewById(AppResources.id.density);
        // For example, a 1080x2400 screen at 420 dpi reads "1080x2400 px, 420 dpi, density 2.625",
        // since density is densityDpi divided by 160.
        density.setText(metrics.widthPixels + "x" + metrics.heightPixels + " px, " + metrics.densityDpi + " dpi, density " + metrics.density);
        // The measures start hidden and take no space until the version taps reveal them.
        findViewById(AppResources.id.main_density).setVisibility(View.GONE);

        ((MainAppLauncher) getApplicationContext()).getAnalytics().trackScreen("Support");
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheetDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container keeps its space while no player is active.
        if (playerSheetDialog.onResume())
            runOnUiThread(new SupportVisibilityRunnable(this, 2));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The sheet returns false when it handled the back press itself.
        if (!playerSheetDialog.onBackPressed())
            return;
        // Reached only when the sheet left the back press to the activity.
        super.onBackPressed();
    }

    @Override
    public void onPlaying(boolean playing) {
        // runOnUiThread runs the runnable at once when called on the UI thread and posts it
        // otherwise.
        runOnUiThread(new SupportVisibilityRunnable(this, 0));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new SupportVisibilityRunnable(this, 1));
    }
}
