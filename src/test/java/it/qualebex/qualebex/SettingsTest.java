/*
 * Reaches settings screens through the settings tab at a fixed point on a 360 by 640 dp xhdpi
 * screen, which is 720 by 1280 pixels, and checks the screen each row opens. open() settles, taps
 * the tab, taps the row by its text and follows the new screen. Tests that visit several rows
 * finish each opened screen so that the next open starts from the main screen again. Intents that
 * leave the app are read from host.external, oldest first, so indexes follow the order of the
 * clicks. The preferences test also restarts the host, to show that the chosen modes survive a new
 * process.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import backend.AppServer;

import it.qualebex.qualebex.core.controllers.preferences.TextSizeCtrl;
import it.qualebex.qualebex.ui.activities.BookmarksActivity;
import it.qualebex.qualebex.ui.activities.ChangePasswordActivity;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.CookiesPrivacyActivity;
import it.qualebex.qualebex.ui.activities.EditFollowActivity;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.SplashActivity;
import it.qualebex.qualebex.ui.activities.SupportActivity;
import it.qualebex.qualebex.ui.activities.UsersListActivity;
import it.qualebex.qualebex.ui.settings.CitiesActivity;
import it.qualebex.qualebex.ui.settings.ContactUsActivity;
import it.qualebex.qualebex.ui.settings.PreferenceActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.ui.views.UserRowView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings tab's rows, for a guest and signed in, each opening its screen; support's
 * FAQ and e-mail, the other cities' apps from the stand-in, the chat of contact us, the reading
 * preferences kept, and privacy's page and consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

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
    public void everyGuestRowOpensItsScreen() {
        // LinkedHashMap keeps insertion order, so the rows are tapped in the order listed and a
        // failure names the first row that opens nothing.
        Map<String, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put("Contenuti salvati", BookmarksActivity.class);
        rows.put("Notifiche", NotificationSettingsActivity.class);
        rows.put("Opzioni di visualizzazione", PreferenceActivity.class);
        rows.put("Città", CitiesActivity.class);
        rows.put("Privacy", CookiesPrivacyActivity.class);
        rows.put("Contattaci", ContactUsActivity.class);
        rows.put("Feedback e assistenza", SupportActivity.class);
        MainActivity main = host.startMain(null);
        for (Map.Entry<String, Class<? extends Activity>> row : rows.entrySet()) {
            // Finishing each screen brings the main screen back for the next row's tab tap.
            open(row.getKey(), row.getValue()).finish();
        }
        // The sign-in button, below its heading of the same word.
        host.settle(3000);
        // The button is found by its id, because its text also appears in the heading above it.
        main.findViewById(AppResources.id.signIn_button).performClick();
        host.follow(SignActivity.class);
    }

    @Test
    public void everySignedInRowOpensItsScreen() {
        Map<String, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put("Vedi profilo", PublicProfileActivity.class);
        rows.put("Modifica profilo", ProfileActivity.class);
        rows.put("Cambia password", ChangePasswordActivity.class);
        rows.put("Utenti di Centro", UsersListActivity.class);
        rows.put("Notizie da Centro", ChannelActivity.class);
        rows.put("Gestisci gli utenti", EditUserFollowActivity.class);
        rows.put("Non mi interessa", EditFollowActivity.class);
        rows.put("Contenuti salvati", BookmarksActivity.class);
        // The signed-in rows depend on user 42's session from the store.
        host.startMain(server.store.signIn("42"));
        for (Map.Entry<String, Class<? extends Activity>> row : rows.entrySet()) {
            open(row.getKey(), row.getValue()).finish();
        }
    }

    @Test
    public void supportOpensTheFaqAndAnEmailWithTheDeviceFooter() {
        host.startMain(null);
        SupportActivity support = open("Feedback e assistenza", SupportActivity.class);
        support.findViewById(AppResources.id.faq).performClick();
        host.settle(2000);
        // The FAQ link is the first intent to leave the app in this test.
        assertEquals("https://www.newsportal.example/faq/", host.external.get(0).getDataString());
        support.findViewById(AppResources.id.support_email).performClick();
        host.settle(2000);
        // The recorded intent carries the e-mail in its EXTRA_INTENT extra, the way a chooser
        // wraps its target.
        Intent email = host.external.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("android@newsportal.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body ends with the footer "SDK level/model", taken from the device the test runs on.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(Build.VERSION.SDK_INT + "/" + Build.MODEL));
    }

    @Test
    public void citiesListTheStandInsAppsAndOpenTheStorePage() {
        host.startMain(null);
        CitiesActivity cities = open("Città", CitiesActivity.class);
        // The city list is filled asynchronously, so this waits until an entry appears before
        // checking that the list is visible.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Messina")));
        assertEquals(View.VISIBLE, cities.recyclerView.getVisibility());
        assertTrue(host.tap("Palermo"));
        host.settle(2000);
        // The store page is the last intent recorded, so any earlier external intent does not
        // affect the check.
        assertEquals("https://play.google.com/store/apps/details?id=it.qualebex.palermo",
                host.external.get(host.external.size() - 1).getDataString());
    }

    @Test
    public void contactUsOpensTheChatWithTheCitysNumber() {
        host.startMain(null);
        ContactUsActivity contact = open("Contattaci", ContactUsActivity.class);
        assertTrue(host.tap("Contattaci su WhatsApp"));
        // The chat intent is sent asynchronously after the tap.
        assertTrue(host.runUntil(() -> !host.external.isEmpty()));
        Intent chat = host.external.get(0);
        assertEquals("com.whatsapp", chat.getComponent().getPackageName());
        // The chat app's package is named explicitly, and the "jid" extra addresses the city's
        // number.
        assertEquals("393401234567@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void readingPreferencesAreKeptWhenReopened() {
        MainActivity main = host.startMain(null);
        PreferenceActivity preferences = open("Opzioni di visualizzazione", PreferenceActivity.class);
        // The finger drags the bar's thumb to its right end: the largest text.
        SeekBar bar = preferences.seekBar;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The swipe goes from the bar's centre to one pixel inside its right edge, so it ends at
        // the bar's maximum. For example, a bar at x 40 and 640 wide is dragged from 360 to 679.
        host.swipe(at[0] + bar.getWidth() / 2, at[1] + bar.getHeight() / 2, at[0] + bar.getWidth() - 1, at[1] + bar.getHeight() / 2);
        host.settle(1000);
        assertEquals(TextSizeCtrl.TextSize.LARGE, preferences.textSizeCtrl.getSelectedSize());
        // The Wi-Fi switch is turned on here, and its state is checked after the preferences
        // screen is opened again.
        switchOf(preferences, AppResources.id.wifi_switch).performClick();
        // Dark mode: the preferences and the main screen below them are recreated in night mode.
        switchOf(preferences, AppResources.id.dark_mode_switch).performClick();
        // Night mode recreates the activity, so a different PreferenceActivity instance ends up on
        // top.
        assertTrue(host.runUntil(() -> host.top() instanceof PreferenceActivity && host.top() != preferences));
        host.settle(1000);
        // Going back lands on a main screen that was recreated too, which the instance check tells
        // apart from the old one.
        host.back();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity && host.top() != main));
        assertTrue(inNightMode(host.top()));

        PreferenceActivity again = open("Opzioni di visualizzazione", PreferenceActivity.class);
        assertEquals(TextSizeCtrl.TextSize.LARGE, again.textSizeCtrl.getSelectedSize());
        // Integer division by 25 turns the bar's progress into a stop, so any progress from 75 to
        // 99 gives 3.
        assertEquals(3, again.seekBar.getProgress() / 25);
        assertTrue(switchOf(again, AppResources.id.wifi_switch).isChecked());
        assertTrue(switchOf(again, AppResources.id.dark_mode_switch).isChecked());

        // Started again, the app opens in night mode.
        host.close();
        // A new host starts a new app process, and the night mode must come from what was stored.
        host = new AppHost();
        assertTrue(inNightMode(host.startMain(null)));
    }

    private static boolean inNightMode(Activity screen) {
        // Only the night bits of uiMode are compared, because the field also holds the UI type.
        return (screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void privacyOpensItsPageAndTheCookieRowAsksConsentAgainAndRestarts() {
        MainActivity main = host.startMain(null);
        CookiesPrivacyActivity privacy = open("Privacy", CookiesPrivacyActivity.class);
        privacy.findViewById(AppResources.id.uv_privacy).performClick();
        host.settle(2000);
        // The privacy page is the first intent to leave the app in this test.
        assertEquals("https://portal.example/privacy-applicazioni", host.external.get(0).getDataString());
        // Back from the browser, the screen comes to the front again.
        host.follow(CookiesPrivacyActivity.class);
        privacy.findViewById(AppResources.id.uv_cookie).performClick();
        host.settle(2000);
        assertTrue(host.screenTexts().contains("La tua privacy"));
        // Refusing consent changes it, and that restarts the app.
        assertTrue(host.tap("Rifiuta"));
        // A change of consent starts the app again from its launcher.
        host.follow(SplashActivity.class);
        // The privacy screen is finishing and no longer on top once the splash is shown.
        assertTrue(privacy.isFinishing());
        assertFalse(host.top() instanceof CookiesPrivacyActivity);
        // The task's screens ended with it, the main screen too.
        assertTrue(host.runUntil(main::isDestroyed));
    }

    private static SwitchCompat switchOf(Activity screen, int row) {
        // Each switch row is a UserRowView that exposes its SwitchCompat.
        return ((UserRowView) screen.findViewById(row)).switchView;
    }

    /** Taps the settings tab of the bottom bar, then the row, and returns the screen it opened. */
    private <T extends Activity> T open(String row, Class<T> screen) {
        host.settle(3000);
        // The point (648, 1224) lies near the bottom right of the 720 by 1280 window, where the
        // settings tab is expected. It shifts if the screen size or the order of the tabs changes.
        host.tapAt(648, 1224);
        host.settle(3000);
        // The failure message lists every text on screen, to show why the row was not found.
        assertTrue(row + " in " + host.screenTexts(), host.tap(row));
        T opened = host.follow(screen);
        host.settle(3000);
        return opened;
    }
}
