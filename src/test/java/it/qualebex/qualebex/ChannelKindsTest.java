/*
 * Robolectric tests that open the main screen's channels tab, tap a channel row by its label and
 * check the screen that opens. Each screen's loaded content is compared with the data held by the
 * AppServer backend. Each test gets a fresh server and AppHost in startBackend and releases both
 * in stopBackend, so tests share no server state. A test may edit the server's store before
 * openChannelsTab, as the last test does. The helpers turn an adapter's blocks or contents into
 * title lists so their order can be compared. parcelled reads the Channel extra back after writing
 * the launching Intent to a Parcel.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.ChannelDetailActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.map.ChannelMapFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * From the channels tab, a channel of every kind opens its screen with the stand-in's content:
 * a channel of sub-channels, the events, the films and, after the location permission, the map; a
 * kind the stand-in has no channel of still opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelKindsTest {

    /**
     * Started before each test and stopped after it; its store holds the data the screens load,
     * and a test may change the store before the UI asks for it.
     */
    private AppServer server;
    /**
     * Drives the activities: it starts them, taps by visible text, follows the screen a tap
     * launched and runs the UI until a condition holds.
     */
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // The field is static, so setting it before each test keeps every test starting from the
        // same state, whatever ran earlier in the process.
        FeatureDiscovery.homeTooltipShown = true;
    }

    @After
    public void stopBackend() {
        // Released in the reverse order of startBackend, host before server.
        host.close();
        server.stop();
    }

    @Test
    public void channelOfSubChannelsListsThemAndOneOpensWithItsArticles() {
        openChannelsTab();
        assertTrue(host.tap("Quartieri"));
        ChannelDetailActivity districts = host.follow(ChannelDetailActivity.class);
        // shows checks that every given text is on screen: the channel's title and its three
        // sub-channels.
        host.shows("Quartieri", "Centro storico", "Ognina", "Librino");

        assertTrue(host.tap("Centro storico"));
        ChannelActivity centre = host.follow(ChannelActivity.class);
        // Blocks arrive asynchronously, so the test waits for all four before comparing; an
        // earlier comparison could see a partial list.
        assertTrue(host.runUntil(() -> centre.adapter.blocks.size() == 4));
        assertEquals(Arrays.asList("Via Etnea, al via i lavori per il nuovo marciapiede",
                "Pescheria, approvato il piano di riqualificazione del mercato",
                "Piazza Bellini, nuove panchine e alberi davanti al teatro",
                "Centro storico, la ztl si allunga la sera nel fine settimana"), titles(centre.adapter.blocks));
    }

    @Test
    public void eventsOpenWithTheEventsNotOverYetSoonestFirst() {
        openChannelsTab();
        assertTrue(host.tap("Eventi"));
        EventsActivity events = host.follow(EventsActivity.class);
        // The fragment and its adapter are created after the activity, so each link of the chain
        // is null-checked before the content list is read.
        assertTrue(host.runUntil(() -> events.eventsFragment != null && events.eventsFragment.eventsAdapter != null
                && !events.eventsFragment.eventsAdapter.getContents().isEmpty()));
        // The marathon ended yesterday.
        assertEquals(Arrays.asList("Mostra: l'Etna nelle fotografie di un secolo",
                "Sagra della mostarda e del ficodindia",
                "Concerto dell'Orchestra del Bellini in piazza Duomo",
                "Il berretto a sonagli al Teatro Stabile",
                "Jazz al tramonto sul lungomare di Ognina",
                "Laboratorio di ceramica per bambini",
                "Festa di San Sebastiano: fuochi e processione"), contentTitles(events.eventsFragment.eventsAdapter.getContents()));
        // The soonest event is also on screen, together with its place.
        host.shows("Mostra: l'Etna nelle fotografie di un secolo", "Palazzo Platamone");
    }

    @Test
    public void filmsOpenWithTheFilmsInTheCinemasNewestFirst() {
        openChannelsTab();
        assertTrue(host.tap("Cinema"));
        FilmsActivity films = host.follow(FilmsActivity.class);
        // Same pattern as the events wait: fragment, then adapter, then a non-empty items list.
        assertTrue(host.runUntil(() -> films.filmsFragment != null && films.filmsFragment.adapter != null
                && !films.filmsFragment.adapter.items.isEmpty()));
        assertEquals(Arrays.asList("Tutti a casa di nonna Pina", "Ultima corsa per Palermo", "La luce di Ortigia",
                "Il drago dell'Etna"), contentTitles(films.filmsFragment.adapter.items));
        // The first film in the list carries its film info, with the director and two rooms.
        ContentDetails first = films.filmsFragment.adapter.items.get(0);
        assertEquals("Gianni Russo", first.getFilmInfo().getDirection());
        assertEquals(2, first.getFilmInfo().getRooms().size());
    }

    @Test
    public void mapOpensAfterTheLocationPermission() {
        openChannelsTab();
        assertTrue(host.tap("Mappa"));
        // The permission screen allows the location and hands back to the main screen.
        host.follow(MainActivity.class);
        ChannelActivity map = host.follow(ChannelActivity.class);
        // The activity holds the channel it was opened for: the map kind, with the title the data
        // gives it.
        assertEquals(Channel.ChannelTypes.MAP_CHANNEL, map.channel.getChannelType());
        assertEquals("Mappa delle notizie", map.channel.getTitle());
        // The map fragment is attached after the activity starts, so the test waits for it before
        // reading its markers.
        assertTrue(host.runUntil(() -> map.mapFragment.isAdded()));

        // The device knows no position, so the map settles on Catania and puts a marker on each of
        // the stand-in's news and events within 5 km, where the article places it.
        ChannelMapFragment fragment = map.mapFragment;
        List<String> near = Arrays.asList("1001", "1002", "1003", "1005", "1006", "7101", "7103", "7104", "7107", "7108");
        // Markers are added over time, so the test first waits until all expected ids are present;
        // the exact set comparison then also proves no other item got a marker.
        assertTrue(host.runUntil(() -> fragment.markersById.keySet().containsAll(near)));
        assertEquals(new TreeSet<>(near), new TreeSet<>(fragment.markersById.keySet()));
        // Every item in mapArticles must have its marker exactly at its location; an item without
        // a marker would fail here, because get returns null.
        for (ContentDetails article : map.mapArticles) {
            assertEquals(article.getLocation(), fragment.markersById.get(article.getId()).getPosition());
        }

        // A tap on a marker selects it and shows its article's card.
        Marker marker = fragment.markersById.get("1002");
        // The marker's map position is projected to pixels inside the map view, then offset by the
        // view's position in the window, so tapAt gets window coordinates.
        Point point = fragment.map.getProjection().toScreenLocation(marker.getPosition());
        int[] mapAt = new int[2];
        fragment.mapView.getLocationInWindow(mapAt);
        host.tapAt(mapAt[0] + point.x, mapAt[1] + point.y);
        host.shows("Via Etnea, al via i lavori per il nuovo marciapiede");
        // The card's controller becomes visible, and the fragment's selected marker is the very
        // object that was tapped.
        assertTrue(map.mapViewCtrl.visible);
        assertSame(marker, fragment.selectedMarker);
    }

    @Test
    public void kindsWithoutAChannelInTheStoreStillOpenTheirScreens() {
        // Removed before the tab opens, so the channel list is loaded without these three
        // channels; their rows are still tapped by label below.
        server.store.removeChannel("eventi");
        server.store.removeChannel("mappa");
        server.store.removeChannel("la-tua-zona");
        openChannelsTab();

        // runUntil repeats the tap until a row with that label exists, since the list may still be
        // loading.
        assertTrue(host.runUntil(() -> host.tap("Eventi")));
        EventsActivity events = host.follow(EventsActivity.class);
        // Seven events, as in the events test, even with no events channel in the store.
        assertTrue(host.runUntil(() -> events.eventsFragment != null && events.eventsFragment.eventsAdapter != null
                && events.eventsFragment.eventsAdapter.getItemCount() == 7));
        host.back();
        // Gives the main screen time to come back before the next row is tapped.
        host.settle(3000);

        assertTrue(host.runUntil(() -> host.tap("Mappa")));
        // As in the map test, the permission step passes through MainActivity first.
        host.follow(MainActivity.class);
        ChannelActivity map = host.follow(ChannelActivity.class);
        // The channel type must survive being written to a Parcel and read back.
        assertEquals(Channel.ChannelTypes.MAP_CHANNEL, parcelled(map).getChannelType());
        host.settle(3000);
        host.back();
        host.settle(3000);

        // No news of the user's area without its channel, but the screen opens.
        assertTrue(host.runUntil(() -> host.tap("La tua zona")));
        ChannelActivity area = host.follow(ChannelActivity.class);
        // Only the presence of a channel extra is checked, not its content.
        assertNotNull(parcelled(area));
    }

    /**
     * Starts MainActivity, clicks the third bottom tab and waits until the channel list has an
     * adapter and at least one laid-out row, so that taps by label can find rows.
     */
    private MainActivity openChannelsTab() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // performClick on the tab's view selects the tab and runs its listeners, as a user's tap
        // would.
        tabs.getTabAt(2).view.performClick();
        host.settle(5000);
        RecyclerView rows = main.findViewById(AppResources.id.fragment_channel_recycler);
        assertTrue(host.runUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0));
        return main;
    }

    /** The channel a screen was started with, after the trip through a Parcel that Android makes. */
    private static Channel parcelled(Activity screen) {
        Parcel parcel = Parcel.obtain();
        screen.getIntent().writeToParcel(parcel, 0);
        // Rewinds to the start; without this, reading would begin where writing ended.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Returned to the pool once the copy has been created from it.
        parcel.recycle();
        // Channel is the app's own Parcelable, so the extras need the app's class loader before
        // getParcelableExtra can rebuild it.
        copy.setExtrasClassLoader(Channel.class.getClassLoader());
        return copy.getParcelableExtra(ChannelActivity.CHANNEL_KEY);
    }

    /**
     * Each block is stood for by the title of its first news item, so a block with no news items
     * would throw IndexOutOfBoundsException.
     */
    private static List<String> titles(List<Block> blocks) {
        List<String> titles = new ArrayList<>();
        for (Block block : blocks) {
            titles.add(block.getNewsItems().get(0).getTitle());
        }
        return titles;
    }

    /**
     * Collects the titles in list order, so the assertions check the order as well as the members.
     */
    private static List<String> contentTitles(List<ContentDetails> contents) {
        List<String> titles = new ArrayList<>();
        for (ContentDetails content : contents) {
            titles.add(content.getTitle());
        }
        return titles;
    }
}
