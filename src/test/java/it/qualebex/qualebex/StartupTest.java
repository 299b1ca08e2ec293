package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.ui.activities.CMPActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.OnBoardingActivity;
import it.qualebex.qualebex.ui.activities.SplashActivity;
import it.qualebex.qualebex.ui.utils.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's init and its start handshake and routing, from Android's start of the app
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private AppServer server;
    private AppHost host;
    private Application app;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
    }

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** The manifest's Application opens the consent store, records the launch and the upload channel, and tracks nothing before consent. */
    @Test
    public void applicationInitialisesWithoutAnalyticsBeforeConsent() {
        assertTrue(app instanceof MainAppLauncher);
        assertTrue(IubendaCMP.isInitialized());
        assertEquals(1, new AppInfo(app).startsCount());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(MainAppLauncher.UPLOAD_NOTIFICATION_CHANNEL));
        assertNull(((MainAppLauncher) app).getDMP());
    }

    /** First run: a guest token from the server, start/, then the onboarding. */
    @Test
    public void firstRunGetsGuestTokenAndOpensOnboarding() {
        host.launch();
        host.settle(10_000);

        assertTrue(host.top() instanceof OnBoardingActivity);
        List<String> tokens = server.store.tokens();
        assertEquals(1, tokens.size());
        assertEquals(tokens.get(0), PreferenceManager.getDefaultSharedPreferences(app).getString("GUEST_TOKEN", null));
    }

    /** Returning user: consent pending opens the consent screen; once given, the app starts again into the main screen. */
    @Test
    public void returningUserGoesThroughPendingConsentToMainScreen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOWED_ON_BOARDING", true).commit();
        host.launch();
        host.settle(10_000);
        assertTrue(host.top() instanceof CMPActivity);

        assertTrue(host.tap("Accetta"));
        host.settle(10_000);

        assertTrue(host.top() instanceof MainActivity);
        assertNotNull(((MainAppLauncher) app).getDMP());
        // The DMP's bridge takes no script of a file page, nor one a secure page fetched over http.
        WebSettings dmp = ((MainAppLauncher) app).getDMP().webView.getSettings();
        assertFalse(dmp.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, dmp.getMixedContentMode());
    }

    /** Version gate: the server's dialog stays over the splash, and its button opens the server's link. */
    @Test
    public void unsupportedVersionShowsServerDialogWhoseButtonOpensLink() {
        server.store.setMinimumAppVersion("8.0");
        host.launch();
        host.settle(10_000);

        assertTrue(host.top() instanceof SplashActivity);
        assertTrue(host.screenTexts().contains("Aggiornamento necessario"));

        assertTrue(host.tap(app.getString(R.string.splash_dialog_confirm_btn)));
        host.settle(2_000);

        assertFalse(host.external.isEmpty());
        Intent opened = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=it.qualebex.cataniatoday", opened.getDataString());
    }
}
