/*
 * Drives the app in Robolectric against a local AppServer through the AppHost helper. Each test
 * starts a fresh server and host, opens MainActivity or a scene link, posts pushes or taps views,
 * then polls with runUntil until the screen or the server's store reaches the expected state. Push
 * has to be switched on through PushNotificationCtrl before a push is posted, or host.push returns
 * null. Signed-in tests pass the JSON from server.store.signIn to startMain and read the user's
 * token back from QualeBexSession, because the store files push tokens and push preferences under
 * that token.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import backend.AppServer;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.NotificationSettingsActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;

/**
 * A push message shown and opened, the push token registered and moved on logout, the
 * notifications tab and the notification settings; push switched off shows nothing, and a guest
 * has no newsletter row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationsTest {

    /**
     * Title of the article that ETNA_PUSH points to; finding it among the screen texts shows that
     * the right article opened.
     */
    private static final String ETNA = "Etna, nuova fontana di lava: voli sospesi per alcune ore";
    /**
     * The object field is itself a JSON string that names an item by type_id; several tests reuse
     * the payload so that every push leads to the same article.
     */
    private static final Map<String, String> ETNA_PUSH = Map.of("type", "news_published",
            "object", "{\"type\":\"item\",\"type_id\":\"1001\"}");

    private AppServer server;
    private AppHost host;

    /**
     * A new server for each test keeps each test's store apart from the others.
     */
    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // Both flags are static and outlive a single test, so they are set before any screen
        // starts to mark the home and dialog tooltips as already shown.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        // The host closes before the server stops, so no open screen is still talking to the
        // server when it goes.
        host.close();
        server.stop();
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheArticle() {
        MainActivity main = host.startMain(null);
        new PushNotificationCtrl(main).setNotificationsEnabled(true);
        // The wait gives the push setup started by the line above time to run before the first
        // push arrives.
        host.settle(8000);

        Notification shown = host.push("Etna", "Nuova fontana di lava", ETNA_PUSH);
        assertEquals("Etna", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nuova fontana di lava", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent is replayed by hand; it opens MainActivity, which then
        // has to hand on to the article screen.
        assertTrue(host.start(shadowOf(shown.contentIntent).getSavedIntent()) instanceof MainActivity);
        host.follow(ContentActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains(ETNA)));
    }

    @Test
    public void aSceneLinkPushOpensItsScene() {
        MainActivity main = host.startMain(null);
        new PushNotificationCtrl(main).setNotificationsEnabled(true);
        host.settle(8000);

        Notification shown = host.push("Accedi", "Commenta le notizie della tua citt\u00e0",
                Map.of("type", "scene_id", "object", "{\"type\":\"login\"}"));
        // For a login scene, MainActivity goes on to SignActivity.
        assertTrue(host.start(shadowOf(shown.contentIntent).getSavedIntent()) instanceof MainActivity);
        host.follow(SignActivity.class);

        // A scene with no type opens the home alone.
        Notification bare = host.push("Accedi", "Commenta le notizie della tua citt\u00e0",
                Map.of("type", "scene_id", "object", "{}"));
        // A MainActivity that is not finishing stayed open as the home instead of passing the link
        // on and closing.
        assertFalse(host.start(shadowOf(bare.contentIntent).getSavedIntent()).isFinishing());
    }

    @Test
    public void pushSwitchedOffShowsNothing() {
        MainActivity main = host.startMain(null);
        // setNotificationsEnabled is never called here, so push starts off.
        assertFalse(new PushNotificationCtrl(main).isEnabled());

        // host.push returns null when the app posted no notification for the message.
        assertNull(host.push("Etna", "Nuova fontana di lava", ETNA_PUSH));
    }

    @Test
    public void aNewTokenReachesTheStandInAndLeavesTheUserOnLogout() throws Exception {
        MainActivity main = host.startMain(server.store.signIn("42"));
        String userToken = QualeBexSession.getInstance(main).getUser().getToken();
        new PushNotificationCtrl(main).setNotificationsEnabled(true);
        // The token work of the start and of the sign-in is done.
        WorkManager work = WorkManager.getInstance(main);
        // Waiting on the OLD_TOKEN unique work keeps the earlier token work from racing the new
        // token sent below.
        assertTrue(host.runUntil(() -> finished(work)));

        host.pushToken("fcm-giulia");
        // Set equality means the server holds exactly this token for the user, and no other.
        assertTrue(host.runUntil(() -> server.store.pushTokensOf(userToken).equals(Set.of("fcm-giulia"))));

        // Logout from the settings: a guest token is fetched before the confirmation.
        host.tapAt(648, 1224);
        host.settle(3000);
        assertTrue(host.tap("Esci"));
        assertTrue(host.runUntil(() -> !host.dialogs().isEmpty()));
        host.dialogs().get(0).findViewById(AppResources.id.user_dialog_confirm_btn).performClick();
        // Both conditions have to hold together: the session is logged out and the user's token
        // set on the server is empty.
        assertTrue(host.runUntil(() -> !QualeBexSession.getInstance(main).isLoggedIn()
                && server.store.pushTokensOf(userToken).isEmpty()));
    }

    @Test
    public void theTabPagesTenAtATimeBadgesTheUnreadAndOpensEachRow() {
        MainActivity main = host.startMain(server.store.signIn("42"));
        new PushNotificationCtrl(main).setNotificationsEnabled(true);
        // A push refreshes the badge: the follower, the like, the reply and three articles are unread.
        host.push("Etna", "Nuova fontana di lava", ETNA_PUSH);
        // Tab index 3 is the notifications tab; its count view stays hidden until a refreshed
        // count arrives.
        TextView badge = main.getBottomBarHandler().getTabView(3).findViewById(AppResources.id.notifications_count);
        assertTrue(host.runUntil(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("6", badge.getText().toString());

        ((View) main.getBottomBarHandler().getTabView(3).getParent()).performClick();
        // The fragment is read from MainActivity's fragments list at the same index as its tab.
        NotificationsFragment notifications = (NotificationsFragment) main.fragments.get(3);
        // adapter stays null until the fragment's first load, which brings a first page of ten
        // rows.
        assertTrue(host.runUntil(() -> notifications.adapter != null && notifications.adapter.getItemCount() == 10));
        // A 2000-pixel scroll reaches the end of the list and loads the next page: 10 + 2 = 12
        // rows.
        notifications.recyclerView.scrollBy(0, 2000);
        assertTrue(host.runUntil(() -> notifications.adapter.getItemCount() == 12));
        // row() needs laid-out view holders, so the list returns to the top and settles before any
        // row is clicked.
        notifications.recyclerView.scrollToPosition(0);
        host.settle(3000);

        // The reply, the new follower, the like on the user's comment, then the articles.
        row(notifications, 1).performClick();
        host.follow(PublicProfileActivity.class);
        // Each back returns to the same tab, so the next click is on the same list.
        host.back();
        row(notifications, 2).performClick();
        host.follow(ContentNotificationActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Speriamo finiscano davvero in sei settimane.")));
        host.back();
        row(notifications, 3).performClick();
        host.follow(ContentActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains(ETNA)));
        host.back();

        notifications.getView().findViewById(AppResources.id.icon_notifications).performClick();
        host.follow(NotificationSettingsActivity.class);
    }

    @Test
    public void theSettingsAreSavedAndShownWhenReopened() throws Exception {
        MainActivity main = host.startMain(server.store.signIn("42"));
        String userToken = QualeBexSession.getInstance(main).getUser().getToken();
        // The token exists before the settings open, so switching push on there registers it.
        host.pushToken("fcm-giulia");
        NotificationSettingsActivity settings = openSettings();

        // The global switch starts off. Clicking it turns push on, which files the token on the
        // server and enables the today row.
        settings.globalRow.switchView.performClick();
        assertTrue(host.runUntil(() -> server.store.pushTokensOf(userToken).equals(Set.of("fcm-giulia"))));
        assertTrue(host.runUntil(() -> settings.todayRow.switchView.isEnabled() && settings.todayRow.switchView.isChecked()));
        // The preferences fetched after push was turned on set the switch again: they come first.
        host.settle(3000);
        settings.todayRow.switchView.performClick();
        // Switching the today row off shows on the server as a push-off set that holds only
        // "global".
        assertTrue(host.runUntil(() -> server.store.pushOffOf(userToken).equals(Set.of("global"))));
        settings.newsLetterRow.switchView.performClick();
        assertTrue(host.runUntil(() -> server.store.receivesNewsletter("42")));
        settings.findViewById(AppResources.id.notification_system).performClick();
        // host.external collects intents that leave the app; the system row sends one to this
        // app's details page in Android settings.
        assertTrue(host.runUntil(() -> !host.external.isEmpty()));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.external.get(0).getAction());
        host.back();

        NotificationSettingsActivity again = openSettings();
        assertTrue(host.runUntil(() -> again.newsLetterRow.switchView.isChecked()));
        assertTrue(again.globalRow.switchView.isChecked());
        assertTrue(again.todayRow.switchView.isEnabled());
        // The today row is enabled but unchecked, because global push is still on while the today
        // row stays off.
        assertFalse(again.todayRow.switchView.isChecked());
        // Switched off, push is turned off on the stand-in too.
        again.globalRow.switchView.performClick();
        assertTrue(host.runUntil(() -> server.store.pushTokensOf(userToken).isEmpty()));
    }

    @Test
    public void aGuestHasNoNewsletterRow() {
        // A null sign-in opens the app as a guest.
        host.startMain(null);
        NotificationSettingsActivity settings = openSettings();

        // GONE removes the newsletter row from the layout, while the global row still shows for a
        // guest.
        assertEquals(View.GONE, settings.newsLetterRow.getVisibility());
        assertEquals(View.VISIBLE, settings.globalRow.getVisibility());
    }

    /** Opens the notification settings from their scene link, once their first requests are answered. */
    private NotificationSettingsActivity openSettings() {
        host.open("qualebex://open?scene_id=notification_settings");
        NotificationSettingsActivity settings = host.follow(NotificationSettingsActivity.class);
        // Settling lets the screen's first requests answer, so the switches hold the server's
        // state before a test reads or taps them.
        host.settle(3000);
        return settings;
    }

    /** True when the push token's work is done. */
    private static boolean finished(WorkManager work) {
        try {
            // get() blocks on the query's future. allMatch over an empty list is true, so having
            // no work under that name also counts as finished.
            return work.getWorkInfosForUniqueWork("OLD_TOKEN").get().stream().allMatch(info -> info.getState().isFinished());
        } catch (Exception e) {
            // Checked exceptions from get() are wrapped in an AssertionError so the method can be
            // used inside a runUntil lambda.
            throw new AssertionError(e);
        }
    }

    /** The clickable part of the notification list's row at that position. */
    private static View row(NotificationsFragment notifications, int position) {
        // The result is null for a position that isn't laid out, which is why callers scroll to
        // the top first.
        RecyclerView.ViewHolder holder = notifications.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(AppResources.id.click_view);
    }
}
