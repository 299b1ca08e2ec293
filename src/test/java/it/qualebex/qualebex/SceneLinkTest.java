/*
 * Checks that the manifest routes qualebex scene links to MainActivity, and what the main screen
 * then starts for each scene. Links are built by link(), which resolves them through the package
 * manager and pins the resolved component. Robolectric's ActivityController then delivers the
 * link, either as the launching intent or as a later newIntent. opens() reads the screens the app
 * started from the shadow application's queue, oldest first, so the calls must follow the order of
 * launches. The signed-in case writes the session into the shared preferences before the main
 * screen is built, because the app reads it from there.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import backend.AppServer;

import it.qualebex.qualebex.ui.activities.BookmarksActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.utils.QualeBexNavigation;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A scene link (qualebex:…?scene_id=…) opens its screen; a guest is sent to sign in first, and
 * a signed-in user who follows a sign-in link is told that he is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLinkTest {

    /**
     * The same Application instance is used for the preferences and the package manager, and its
     * shadow records every activity the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server, whose store issues the tokens used below.
        server = AppServer.start();
        // A new process: no session left in memory by an earlier test's app, so the user is a guest.
        new AppHost();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void guestGoesToSignInExceptForNotificationSettings() {
        // The link starts the app on the main screen, which sends the guest to sign in.
        Intent saved = link("saved_articles");
        // setup() runs the main screen through create, start and resume, so whatever it launches
        // is already recorded when the next line reads it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, saved).setup();
        // Reading the queue removes the sign-in launch from it, so the check after the next link
        // sees only what that link started.
        opens(SignActivity.class);

        // A second link reaches the running main screen (singleTask); this scene needs no account.
        main.newIntent(link("notification_settings"));
        opens(NotificationSettingsActivity.class);
    }

    @Test
    public void signedInUserGetsTheSceneOrIsToldThatHeIsSignedIn() {
        // The session is stored as JSON holding id 42 and a live token from the store, and
        // commit() writes it synchronously so MainActivity finds it on create.
        app.getSharedPreferences(QualeBexSession.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(QualeBexSession.SESSION_PREFERENCES_USER,
                        "{\"id\":\"42\",\"token\":\"" + server.store.newUserToken("42") + "\"}")
                .commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link("saved_articles")).setup();
        opens(BookmarksActivity.class);

        // When the user is already signed in, the login scene starts nothing and only shows a
        // toast.
        main.newIntent(link("login"));
        assertEquals(QualeBexNavigation.TOAST_MESSAGE, ShadowToast.getTextOfLatestToast());
        // The bookmarks launch was consumed by opens(), so an empty queue means the login link
        // started no screen at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The ACTION_VIEW intent of a scene link, resolved through the manifest as Android does. */
    private Intent link(String scene) {
        // The scene name goes into the scene_id query parameter unescaped, which holds for the
        // plain names used here. The BROWSABLE category matches the way a browser sends a link.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("qualebex://app/?scene_id=" + scene))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The package manager matches the intent against the manifest's filters, and a null result
        // means no activity accepts the link.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity for " + view, target);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // The explicit component lets buildActivity deliver the intent to the class that
        // resolution picked.
        return view.setComponent(new ComponentName(app, target.activityInfo.name));
    }

    /** The app started this screen. */
    private void opens(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the oldest recorded launch and returns null when there is
        // none.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
