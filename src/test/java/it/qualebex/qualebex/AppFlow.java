package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows the app from screen to screen as Android would: the launcher intent first, then each
 * activity the app itself starts, created from the intent the app sent.
 */
final class AppFlow {

    private AppFlow() {
    }

    /**
     * Does for this test's application what Android does when it starts the app's process and
     * Robolectric does not: it drops what the previous test's app left in static fields (the
     * session and the analytics are then created again) and creates the manifest's start-up
     * providers, which set up WorkManager and the Facebook SDK.
     */
    static void newProcess() {
        QualeBexSession.instance = null;
        QualeBexAnalytics.instance = null;
        MainAppLauncher.setIsNavigateFromCMP(false);
        Robolectric.setupContentProvider(InitializationProvider.class, "it.qualebex.qualebex.androidx-startup");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "it.qualebex.qualebex.FacebookInitProvider");
    }

    /** Starts the app from its launcher intent and returns the launcher activity. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the app to start an activity, checks the class of the latest and returns its intent. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("no activity started", AppHarness.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(intent.toString(), expected.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next activity the app starts, checks its class and creates it. */
    static <T extends Activity> T follow(Class<T> expected) {
        return expected.cast(start(nextStarted(expected)));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
