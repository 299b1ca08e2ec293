/*
 * Drives the settings tab of the main screen under Robolectric, against a backend started for each
 * test. openSettings is the shared entry point: it writes a session into shared preferences,
 * starts MainActivity and selects the fifth bottom tab. Each test then taps an area row by its
 * text, follows the activity that opens, and waits on that activity's adapter. titles and names
 * reduce the adapter contents to strings so they can be compared in order.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.UsersListActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings rows of a signed-in user's area: the news of the district, and its users, of
 * whom a tap opens the public profile; a district with no other user gives an empty list, and a
 * guest has no such rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {

    /**
     * Robolectric's application serves both as the store of the session preferences and as the
     * context of the start intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // The flag is static, so it is set again before every test; the home tip then counts as
        // already shown for each screen started here.
        FeatureDiscovery.homeTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void newsFromTheAreaAreTheNewsOfTheUsersDistrict() {
        openSettings("42", "Centro");
        assertTrue(host.tap("Notizie da Centro"));
        ChannelActivity news = host.follow(ChannelActivity.class);
        // The channel loads asynchronously, so the wait ends once three blocks are bound, and only
        // then are their titles compared in order.
        assertTrue(host.runUntil(() -> news.adapter.blocks.size() == 3));
        assertEquals(Arrays.asList("Piazza Bellini, nuove panchine e alberi davanti al teatro",
                "Via Crociferi, le chiese barocche aperte anche la sera",
                "Centro storico, la ztl si allunga la sera nel fine settimana"), titles(news.adapter.blocks));
    }

    @Test
    public void usersFromTheAreaAndATapOpensTheProfile() {
        openSettings("42", "Centro");
        assertTrue(host.tap("Utenti di Centro"));
        UsersListActivity users = host.follow(UsersListActivity.class);
        assertTrue(host.runUntil(() -> !users.adapter.items.isEmpty()));
        assertEquals(Arrays.asList("Marco S.", "Chiara L.", "Salvo P.", "Agata M."), names(users.adapter.items));
        host.shows("Marco S.", "Agata M.");

        assertTrue(host.tap("Marco S."));
        host.follow(PublicProfileActivity.class);
        // The city and the zone appear as separate texts, and the zone keeps its leading
        // separator.
        host.shows("Marco S.", "Catania", " - Centro", "1985", "Fotografo di quartiere, racconto le piazze di Catania.");
    }

    @Test
    public void noOtherUserInTheDistrictGivesAnEmptyList() {
        openSettings("55", "Ognina");
        assertTrue(host.tap("Utenti di Ognina"));
        UsersListActivity users = host.follow(UsersListActivity.class);
        // With no users the list never fills, so the wait is on the progress container going away
        // instead of on items arriving.
        assertTrue(host.runUntil(() -> users.progressContainer.getVisibility() == View.GONE));
        assertEquals(0, users.adapter.getItemCount());
    }

    @Test
    public void aGuestHasNoAreaRows() {
        openSettings(null, null);
        // No session was written, so no row text may begin with either area prefix.
        assertFalse(host.screenTexts().stream().anyMatch(text -> text.startsWith("Utenti di") || text.startsWith("Notizie da")));
    }

    /** The settings tab of the main screen, for the user signed in with that district, or a guest. */
    private void openSettings(String userId, String zone) {
        // Only a signed-in user gets a session; with a null id nothing is written and the screen
        // starts as a guest. For example, id 42 with zone Centro writes id, a fresh store token,
        // city Catania and zone Centro as one JSON string.
        if (userId != null) {
            // commit writes synchronously, so the session is in place when the next step starts
            // the activity.
            app.getSharedPreferences(QualeBexSession.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(QualeBexSession.SESSION_PREFERENCES_USER, "{\"id\":\"" + userId + "\",\"token\":\""
                            + server.store.newUserToken(userId) + "\",\"city\":\"Catania\",\"zone\":\"" + zone + "\"}")
                    .commit();
        }
        MainActivity main = (MainActivity) host.start(new Intent(app, MainActivity.class));
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // Index 4 is the fifth tab, and the settle calls give the screen time to load before and
        // after the click.
        tabs.getTabAt(4).view.performClick();
        host.settle(3000);
    }

    private static List<String> titles(List<Block> blocks) {
        List<String> titles = new ArrayList<>();
        for (Block block : blocks) {
            // Assumes every block has at least one news item and takes its title from the first
            // one.
            titles.add(block.getNewsItems().get(0).getTitle());
        }
        return titles;
    }

    private static List<String> names(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getName());
        }
        return names;
    }
}
