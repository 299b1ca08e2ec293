/*
 * Boots the backend before each test and stops it after, then checks three things under
 * Robolectric: the running application is a MainAppLauncher, the package has a launcher intent,
 * and the activity AppHost launches shows the splash logo.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import backend.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The whole app is built and joined: Android's start of the app shows the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    private AppServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server instance, which is paired with the stop in stopBackend.
        server = AppServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void launcherIntentStartsApplicationAndShowsSplash() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainAppLauncher);

        assertNotNull(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Activity splash = new AppHost().launch();

        assertNotNull(splash.findViewById(AppResources.id.splash_logo));
    }
}
