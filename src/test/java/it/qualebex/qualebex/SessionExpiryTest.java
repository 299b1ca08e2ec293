/*
 * Puts a token that the server then expires into the app's own storage, launches the app from its
 * launcher, and checks where the app ends up after the server answers LOGIN_ERROR. A guest's token
 * sits under "GUEST_TOKEN" in the default shared preferences and must come back replaced by a
 * token the store still holds. A user's token sits in the session's JSON in QualeBexSession's
 * preferences, and the user must end up signed out on the sign-in screen. The token is created,
 * stored and only then expired, so the app starts with a value the server once issued but no
 * longer accepts.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.ui.activities.OnBoardingActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reply of LOGIN_ERROR to a token the server has expired, for a guest and for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        // Here the host is created before the server starts, and teardown stops only the server.
        host = new AppHost();
        server = AppServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void guestTokenIsRenewedAndTheRequestSentAgain() {
        // The guest token is issued for the device id the app itself reports, so the server can
        // tie the renewal to this device.
        String expired = server.store.newGuestToken(GuestSessionCtrl.getDeviceId(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("GUEST_TOKEN", expired).commit();
        // Expiring the token after it is stored means the app's first request gets LOGIN_ERROR.
        server.store.expireToken(expired);

        // The app starts the way the launcher starts it, through the splash screen.
        host.launch();

        // The start request is answered only with a live token, and the splash then routes on.
        host.follow(OnBoardingActivity.class);
        // Once onboarding shows, the stored guest token must differ from the expired one and be
        // one the store still knows.
        String renewed = PreferenceManager.getDefaultSharedPreferences(app).getString("GUEST_TOKEN", null);
        assertNotEquals(expired, renewed);
        assertTrue(server.store.tokens().contains(renewed));
    }

    @Test
    public void signedInUserIsSignedOutToTheSignInScreen() {
        String expired = server.store.newUserToken("42");
        app.getSharedPreferences(QualeBexSession.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(QualeBexSession.SESSION_PREFERENCES_USER,
                        "{\"id\":\"42\",\"email\":\"lettore@example.it\",\"token\":\"" + expired + "\"}")
                .commit();
        // The stored session holds id, e-mail and token, and the token is expired only after it is
        // written.
        server.store.expireToken(expired);

        host.launch();

        host.follow(SignActivity.class);
        // Besides the screen change, the session itself must report that nobody is signed in.
        assertFalse(QualeBexSession.getInstance(app).isLoggedIn());
    }
}
