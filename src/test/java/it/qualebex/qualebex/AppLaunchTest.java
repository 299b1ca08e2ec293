package it.qualebex.qualebex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import backend.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The whole app is built and joined: Android's start of the app shows the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    private AppServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launcherIntentStartsApplicationAndShowsSplash() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainAppLauncher);

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertNotNull(splash.findViewById(AppResources.id.splash_logo));
    }
}
