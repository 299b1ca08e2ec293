package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import backend.AppServer;

import com.facebook.FacebookActivity;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.OnBoardingActivity;
import it.qualebex.qualebex.ui.activities.SplashActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-in screen from the onboarding (signing up, skipped to the main screen) and from a
 * sign-in link (signing in, on to signing up). Signing in by e-mail and password, after an
 * unknown address (on to the sign-up) and a wrong password (the stand-in's message). Signing
 * up by e-mail: an address with an account refused, the code sent, sent again, a wrong one
 * refused, the right one typed, the password created. The profile completed after it (the
 * address from the GPS), the thank-you screen, the main screen. Google's account chooser
 * and Facebook's login answered as their SDKs do, with the provider's token: a known account
 * signs in, a new one completes its profile and is signed up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void opensTheHubInBothModesAndSkipsIt() {
        // From the onboarding, on signing up: skipped, the main screen follows.
        host.launch();
        host.follow(OnBoardingActivity.class);
        for (String text : new String[]{"Continua", "Accetta"}) {
            assertTrue(host.runUntil(() -> host.tap(text)));
            host.settle(8000);
        }
        host.follow(SplashActivity.class);
        host.follow(OnBoardingActivity.class);
        host.settle(8000);
        assertTrue(host.tap("No, grazie"));
        host.follow(SignActivity.class);
        host.settle(3000);
        host.shows("Registrati su MetroDaily", "Salta per ora");
        assertTrue(host.tap("Salta per ora"));
        host.follow(MainActivity.class);

        // From a sign-in link, on signing in, then on to the sign-up form.
        scene("login");
        host.shows("Accedi a MetroDaily");
        assertTrue(host.tap("Registrati"));
        host.settle(3000);
        host.shows("Continuando accetti i Termini di Servizio e dichiari di aver letto l'Informativa sulla Privacy.");
    }

    @Test
    public void signsInWithEmailAndPassword() {
        SignActivity sign = scene("login");
        assertTrue(host.tap("Continua"));
        host.settle(8000);
        // An address without an account goes on to the sign-up.
        type(sign, AppResources.id.sign_in_email, "mario.bianchi@example.it");
        type(sign, AppResources.id.sign_in_password, "Catania1990");
        sign.findViewById(AppResources.id.sign_in_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Registrati su MetroDaily")));
        host.back();
        host.settle(3000);

        type(sign, AppResources.id.sign_in_email, "giulia.russo@example.it");
        type(sign, AppResources.id.sign_in_password, "Sbagliata1");
        sign.findViewById(AppResources.id.sign_in_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> "La password non \u00e8 corretta".equals(AppHost.latestToast())));
        assertFalse(QualeBexSession.getInstance(sign).isLoggedIn());

        type(sign, AppResources.id.sign_in_password, "Catania1990");
        sign.findViewById(AppResources.id.sign_in_email_confirm_btn).performClick();
        assertTrue(host.runUntil(sign::isFinishing));
        assertTrue(QualeBexSession.getInstance(sign).isLoggedIn());
        assertEquals("42", QualeBexSession.getInstance(sign).getUser().getId());
        // The password travels in the request's body, never in its address.
        assertTrue(server.backend.received.stream().anyMatch(target -> target.contains("user/authenticate/")));
        assertFalse(server.backend.received.stream().anyMatch(target -> target.contains("password=")));
    }

    @Test
    public void signsUpWithTheCodeSentByEmail() {
        SignActivity sign = scene("signup");
        assertTrue(host.tap("Continua"));
        host.settle(8000);
        // An address that has an account gets no code: back to the address.
        type(sign, AppResources.id.sign_up_email, "giulia.russo@example.it");
        sign.findViewById(AppResources.id.sign_up_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> "Esiste gi\u00e0 un account con questo indirizzo, accedi".equals(AppHost.latestToast())));
        host.settle(3000);
        assertEquals(null, server.store.codeSentTo("giulia.russo@example.it"));

        signUpByEmail(sign, "mario.bianchi@example.it");
    }

    @Test
    public void completesTheProfileAfterTheSignUp() {
        SignActivity sign = scene("signup");
        assertTrue(host.tap("Continua"));
        host.settle(8000);
        ProfileActivity profile = signUpByEmail(sign, "mario.bianchi@example.it");
        // A last name of spaces alone leaves the first name's initial.
        type(profile, AppResources.id.profile_user_name, "Mario");
        type(profile, AppResources.id.profile_user_last_name, " ");
        assertEquals("M", ((SignUpProfileFragment) profile.getSupportFragmentManager().getFragments().get(0)).profilePlaceholderName.getText().toString());
        completeProfile(profile, "Mario", "Bianchi");
        // The main screen the sign-up started from, back on top.
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity));
        assertEquals("Mario", QualeBexSession.getInstance(profile).getUser().getFirstName());
    }

    @Test
    public void signsInAndUpWithGoogle() {
        SignActivity sign = scene("signup");
        assertTrue(host.tap("Continua con Google"));
        host.settle(3000);
        google(sign, "google-id-token-giulia", "giulia.russo@example.it");
        assertTrue(host.runUntil(sign::isFinishing));
        assertEquals("42", QualeBexSession.getInstance(sign).getUser().getId());
    }

    @Test
    public void signsInWithFacebook() {
        SignActivity sign = scene("signup");
        assertTrue(host.tap("Continua con Facebook"));
        host.settle(3000);
        facebook(sign, "facebook-token-giulia");
        assertTrue(host.runUntil(sign::isFinishing));
        assertEquals("42", QualeBexSession.getInstance(sign).getUser().getId());
    }

    @Test
    public void signsUpWithFacebook() {
        // A Facebook account the stand-in does not know: the profile screen, then the new user.
        SignActivity sign = scene("signup");
        assertTrue(host.tap("Continua con Facebook"));
        host.settle(3000);
        facebook(sign, "facebook-token-nuovo");
        ProfileActivity profile = host.follow(ProfileActivity.class);
        host.settle(3000);
        completeProfile(profile, "Luca", "Ferro");
        assertEquals("Luca", QualeBexSession.getInstance(profile).getUser().getFirstName());
    }

    @Test
    public void signsUpWithGoogle() {
        // An account the stand-in does not know: the profile screen, where the chooser runs again.
        SignActivity again = scene("signup");
        assertTrue(host.tap("Continua con Google"));
        host.settle(3000);
        google(again, "google-id-token-nuovo", "sara.longo@example.it");
        ProfileActivity profile = host.follow(ProfileActivity.class);
        host.settle(3000);
        host.shows("sara.longo@example.it");
        google(profile, "google-id-token-nuovo", "sara.longo@example.it");
        completeProfile(profile, "Sara", "Longo");
        assertTrue(QualeBexSession.getInstance(profile).isLoggedIn());
        assertEquals("Sara", QualeBexSession.getInstance(profile).getUser().getFirstName());
    }

    /**
     * Sign-up by e-mail from the hub's e-mail form: the code sent, sent again, a wrong one refused,
     * the right one typed, the password created; the profile screen follows.
     */
    private ProfileActivity signUpByEmail(SignActivity sign, String address) {
        type(sign, AppResources.id.sign_up_email, address);
        sign.findViewById(AppResources.id.sign_up_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> ("Ti abbiamo inviato il codice a " + address).equals(AppHost.latestToast())));
        String first = server.store.codeSentTo(address);
        assertTrue(host.runUntil(() -> sign.findViewById(AppResources.id.user_code_resend_btn) != null));
        host.settle(3000);
        sign.findViewById(AppResources.id.user_code_resend_btn).performClick();
        assertTrue(host.runUntil(() -> !first.equals(server.store.codeSentTo(address))));
        host.settle(3000);
        String code = server.store.codeSentTo(address);

        typeCode(sign, String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        assertTrue(host.runUntil(() -> "Il codice non \u00e8 valido".equals(AppHost.latestToast())));
        assertEquals("", ((EditText) sign.findViewById(AppResources.id.user_code_number_6)).getText().toString());
        typeCode(sign, code);
        assertTrue(host.runUntil(() -> sign.findViewById(AppResources.id.create_password_text) != null));
        host.settle(3000);
        type(sign, AppResources.id.create_password_text, "Etna2024sicura");
        sign.findViewById(AppResources.id.create_password_confirm_btn).performClick();
        ProfileActivity profile = host.follow(ProfileActivity.class);
        host.settle(8000);
        return profile;
    }


    private static void typeCode(SignActivity sign, String code) {
        int[] boxes = {AppResources.id.user_code_number_1, AppResources.id.user_code_number_2, AppResources.id.user_code_number_3,
                AppResources.id.user_code_number_4, AppResources.id.user_code_number_5, AppResources.id.user_code_number_6};
        for (int i = 0; i < boxes.length; i++) {
            type(sign, boxes[i], code.substring(i, i + 1));
        }
    }

    /**
     * Completes the profile after a sign-up: the name, the address from the GPS (after the
     * permission screen), sent; then the thank-you screen, closed.
     */
    private void completeProfile(ProfileActivity profile, String firstName, String lastName) {
        SignUpProfileFragment form = (SignUpProfileFragment) profile.getSupportFragmentManager().getFragments().get(0);
        type(profile, AppResources.id.profile_user_name, firstName);
        type(profile, AppResources.id.profile_user_last_name, lastName);
        // The address from the GPS, after the permission screen.
        AppHost.DeviceGeocoder.knows("Via Crociferi", "18", "Catania", 37.5047, 15.0853);
        profile.findViewById(AppResources.id.profile_map_btn_container).performClick();
        host.follow(ProfileActivity.class);
        host.settle(2000);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5047);
        here.setLongitude(15.0853);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) profile.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertTrue(host.runUntil(() -> "18".equals(form.streetNumber)));
        host.settle(2000);
        profile.findViewById(AppResources.id.profile_confirm_btn_container).performClick();
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Grazie per esserti registrato!")));
        assertTrue(host.tap("Ho capito"));
        host.settle(3000);
    }

    /** Google's answer to the chooser (see AppHost.answerGoogle); back from it, the screen comes to the front again. */
    private void google(Activity activity, String idToken, String email) {
        host.answerGoogle(activity, idToken, email);
        assertSame(activity, host.follow(activity.getClass()));
        host.settle(3000);
    }

    /**
     * Facebook's answer to its login (see AppHost.answerFacebook); the SDK's own login screen the
     * host started closes by itself: no Facebook page loads here.
     */
    private void facebook(SignActivity sign, String token) {
        host.answerFacebook(sign, token);
        assertTrue(host.follow(FacebookActivity.class).isFinishing());
        host.settle(3000);
    }

    /** A scene link, as a guest: the main screen opens the sign-in screen. */
    private SignActivity scene(String scene) {
        host.open("qualebex://app/?scene_id=" + scene);
        SignActivity sign = host.follow(SignActivity.class);
        host.settle(8000);
        return sign;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull(field);
        field.setText(text);
    }
}
