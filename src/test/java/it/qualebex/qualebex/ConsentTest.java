/*
 * Robolectric tests of the consent screen, run against a local AppServer. Accepting the dialog
 * must create the analytics instance and lead through the splash screen to the main screen. A
 * returning user who has not given consent is sent to the consent screen with analytics still off.
 * Before each test the onboarding flag is set in the default shared preferences, so the app treats
 * the user as returning.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.ui.activities.CMPActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The consent screen, and analytics that start only once consent is given. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void returningUser() throws Exception {
        host = new AppHost();
        server = AppServer.start();
        // commit() writes synchronously, unlike apply(). The flag is therefore stored before any
        // activity built in the test reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SHOWED_ON_BOARDING", true).commit();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void acceptingStartsAnalyticsAndRestartsAppOnMainScreen() {
        CMPActivity cmp = Robolectric.buildActivity(CMPActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the analytics check sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(analyticsOn());
        host.follow(SplashActivity.class);
        host.follow(MainActivity.class);
        // Advances the main looper's clock by 300 ms so that work posted with a delay after the
        // click runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(cmp.isFinishing());
    }

    @Test
    public void pendingConsentSendsReturningUserToConsentScreenUntracked() {
        host.launch();

        host.follow(CMPActivity.class);
        assertFalse(analyticsOn());
    }

    private static boolean analyticsOn() {
        // Analytics count as on only when both the static instance and its analytics field exist.
        // A null instance short-circuits before the field is read.
        return QualeBexAnalytics.instance != null && QualeBexAnalytics.instance.firebaseAnalytics != null;
    }
}
