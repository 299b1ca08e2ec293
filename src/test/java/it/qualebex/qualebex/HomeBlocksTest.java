/*
 * Loads the local portal's home in MainActivity against the AppServer and checks its block pager.
 * It covers the order of block types across the three pages the server serves, the texts and web
 * content each block type renders, the screens that items and headers open, and the failure, empty
 * and last-page paths. startHome finds the BlockPagerFragment whose baseUrl contains the portal
 * host. The tests then read its adapter's blocks, loadMore and loading fields and drive the
 * pager's current item. The server's store is changed during tests to reach those paths (ads
 * cleared, host down, home emptied). Gestures are given in pixels on the Config's 360x640 dp xhdpi
 * screen, which is 720x1280 px at xhdpi's density of two.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.AppServer;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home of the local portal shows the stand-in's blocks with the ads merged in, reloads on
 * a pull and pages on; every block type shows its items; an item opens its article, from
 * the home and from a channel; the blocks' actions open their channel, today's events, the
 * gallery, the dossiers and the feed. Then the branches these rest on: a failed load and its
 * retry, an empty home, and the end of the pages. The screen is the start command's, on which the
 * blocks are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeBlocksTest {

    /**
     * The host name is matched against each pager fragment's baseUrl to tell the local portal's
     * home apart from other block pagers.
     */
    private static final String PORTAL = "www.portal-one.example";
    /** The local home's first page (home_page/v3.0/), the house ad at its index 2. */
    private static final List<String> FIRST_PAGE = Arrays.asList("headlines", "news-double", "ADVERT", "news-triple",
            "events", "dossier-double", "photos", "reports", "news-single", "video-single");
    /** Its second page (scroll/?pag=1). */
    private static final List<String> SECOND_PAGE = Arrays.asList("news-single-light", "blog-double", "video-triple",
            "info-carousel", "video-vertical", "social-image", "social-video");
    /** Its third and last page (scroll/?pag=2). */
    private static final List<String> LAST_PAGE = Arrays.asList("custom-html", "films", "news-five");

    private AppServer server;
    private AppHost host;
    private MainActivity main;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // The tips over the bottom bar and the bookmark were shown earlier in this process.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void homeShowsThePortalBlocksWithTheAdAndReloadsAndPagesOn() throws Exception {
        BlockPagerFragment home = startHome();
        // Comparing the whole type list also checks where the ad sits among the blocks.
        assertTrue(host.runUntil(() -> types(home).equals(FIRST_PAGE)));

        // The loading page after the last block asks for the next page.
        home.viewPager.setCurrentItem(FIRST_PAGE.size(), false);
        List<String> twoPages = new ArrayList<>(FIRST_PAGE);
        twoPages.addAll(SECOND_PAGE);
        assertTrue(types(home).toString(), host.runUntil(() -> types(home).equals(twoPages)));
        // loadMore stays true after the second page because a third page exists.
        assertTrue(home.adapter.loadMore);

        // A pull from the top loads the first page again, as the stand-in now has it: without ads.
        server.store.clearAds();
        home.viewPager.setCurrentItem(0, false);
        host.settle(2000);
        // A downward drag from y 400 px to 1100 px on the first block is the pull that reloads.
        host.swipe(360, 400, 360, 1100);
        List<String> noAd = new ArrayList<>(FIRST_PAGE);
        // remove(Object) drops the single "ADVERT" entry, leaving nine types in the same order.
        noAd.remove("ADVERT");
        assertTrue(types(home).toString(), host.runUntil(() -> types(home).equals(noAd)));
    }

    @Test
    public void everyBlockTypeShowsItsItems() {
        BlockPagerFragment home = startHome();
        Map<String, List<String>> shown = new LinkedHashMap<>();
        shown.put("headlines", Arrays.asList("In primo piano", "Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        shown.put("news-double", Arrays.asList("Via Etnea, al via i lavori per il nuovo marciapiede",
                "Il Catania vince al Massimino e torna in zona playoff"));
        // Blocks with no expected texts map to empty lists. Their content is checked in their web
        // views further down.
        shown.put("ADVERT", Arrays.asList());
        shown.put("news-triple", Arrays.asList("Sagra del pistacchio: il programma del fine settimana",
                "Metropolitana, da luned\u00ec cambiano gli orari", "Pescheria, approvato il piano di riqualificazione del mercato"));
        shown.put("events", Arrays.asList("Eventi del giorno", "Concerto dell'Orchestra del Bellini in piazza Duomo",
                "Sagre", "Sagra della mostarda e del ficodindia", "Mostre", "Mostra: l'Etna nelle fotografie di un secolo"));
        shown.put("dossier-double", Arrays.asList("Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Dossier acqua: perch\u00e9 la rete idrica perde met\u00e0 dell'acqua"));
        shown.put("photos", Arrays.asList("Sant'Agata, la festa in quattro scatti", "4 immagini", "Sfoglia la galleria"));
        shown.put("reports", Arrays.asList("Marco B.", "Buca pericolosa in via Plebiscito", "San Cristoforo",
                "Lucia F.", "Lampioni spenti da una settimana a Picanello", "Salvo G.", "Rifiuti abbandonati vicino alla scuola"));
        shown.put("news-single", Arrays.asList("Storie", "Il pasticcere di via Etnea che ha conquistato Parigi"));
        shown.put("video-single", Arrays.asList("Cronaca", "Etna, le immagini della colata dall'elicottero"));
        shown.put("news-single-light", Arrays.asList("Metropolitana, da luned\u00ec cambiano gli orari"));
        shown.put("blog-double", Arrays.asList("Elena Sciuto", "Perch\u00e9 il centro storico ha bisogno di pi\u00f9 alberi",
                "Giovanni Pappalardo", "La metro che aspettiamo da quarant'anni"));
        shown.put("video-triple", Arrays.asList("Video del giorno", "Il tramonto sul porto in timelapse",
                "Sant'Agata, il giro esterno in tre minuti", "Pescheria, le voci dei venditori"));
        shown.put("info-carousel", Arrays.asList("Raccolta differenziata: i numeri quartiere per quartiere",
                "Centro storico: 62%", "3 immagini"));
        shown.put("video-vertical", Arrays.asList("Tradizioni", "Un minuto tra le bancarelle della Fiera"));
        shown.put("social-image", Arrays.asList("Instagram", "Il Duomo illuminato dopo il restauro"));
        shown.put("social-video", Arrays.asList("TikTok", "Granita e brioche: come si mangiano davvero"));
        shown.put("custom-html", Arrays.asList());
        shown.put("films", Arrays.asList("Al cinema"));
        shown.put("news-five", Arrays.asList("Via Etnea, al via i lavori per il nuovo marciapiede",
                "Il Catania vince al Massimino e torna in zona playoff", "Sagra del pistacchio: il programma del fine settimana",
                "Metropolitana, da luned\u00ec cambiano gli orari", "Pescheria, approvato il piano di riqualificazione del mercato"));

        // Page by page, up to the last block of the last page.
        List<String> all = new ArrayList<>(FIRST_PAGE);
        all.addAll(SECOND_PAGE);
        all.addAll(LAST_PAGE);
        // LinkedHashMap keeps insertion order, so this checks that the map's keys name every
        // served block in served order, one per block.
        assertEquals(new ArrayList<>(shown.keySet()), all);
        assertTrue(host.runUntil(() -> !home.adapter.blocks.isEmpty()));
        for (int position = 0; position < all.size(); position++) {
            // An effectively final copy of the loop index, for use inside the lambda.
            int at = position;
            if (position > 0) {
                // An upward drag from y 1000 px to 300 px moves to the next block. From a page's
                // last block it lands on the loading page, which the next page's first block then
                // replaces.
                host.swipe(360, 1000, 360, 300);
                host.settle(5000);
            }
            // On the loading page after a page's last block, the next page's first block takes its place.
            assertTrue(host.runUntil(() -> home.adapter.blocks.size() > at));
            Block block = home.adapter.blocks.get(position);
            assertEquals(all.get(position), block.getType());
            // Every block that is not an ad must carry at least two news items. The block type is
            // the failure message.
            assertTrue(block.getType(), block.isAdvert() || block.getNewsItems().size() >= 2);
            host.shows(shown.get(block.getType()));
            View page = home.adapter.getFragment(position).getView();
            if (block.isAdvert()) {
                // Ad and custom-html blocks render HTML, and loaded reads what was last handed to
                // their web view.
                assertTrue(host.runUntil(() -> loaded(page).contains("Pubblicit\u00e0: la tua attivit\u00e0 su QualeBex")));
            } else if (block.getType().equals("custom-html")) {
                assertTrue(host.runUntil(() -> loaded(page).contains("Elezioni comunali")));
            } else if (block.getType().equals("films")) {
                // Each poster carries its film's title, shown when there is no poster.
                assertEquals(Arrays.asList("La luce di Ortigia", "Tutti a casa di nonna Pina", "Il drago dell'Etna",
                        "Ultima corsa per Palermo"), filmTitles(page));
            }
        }
    }

    @Test
    public void anItemOpensItsArticleFromTheHomeAndFromAChannel() {
        startHome();
        host.shows(Arrays.asList("Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        assertTrue(host.tap("Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        host.follow(ContentActivity.class);
        host.shows(Arrays.asList("Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "La cenere ha costretto lo scalo a ridurre gli arrivi fino al pomeriggio."));

        // In a channel's screen the same block item opens the article too.
        host.back();
        // back() returns from the article to the home, where the headline block's title is tapped
        // next.
        host.shows(Arrays.asList("In primo piano"));
        assertTrue(host.tap("In primo piano"));
        host.follow(ChannelActivity.class);
        host.shows(Arrays.asList("Cronaca", "Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        assertTrue(host.tap("Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        host.follow(ContentActivity.class);
        host.shows(Arrays.asList("Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "La cenere ha costretto lo scalo a ridurre gli arrivi fino al pomeriggio."));
    }

    @Test
    public void blockActionsOpenTheirChannelEventsGalleryDossiersAndFeed() {
        BlockPagerFragment home = startHome();
        // The headline's title bar opens its "see all" channel.
        host.shows(Arrays.asList("In primo piano"));
        assertTrue(host.tap("In primo piano"));
        // The headline block's channel is the one named "cronaca".
        assertEquals("cronaca", host.follow(ChannelActivity.class).getChannel().getName());
        back();

        // The events block's subtitle, as its arrow, opens today's events.
        page(home, "events");
        assertTrue(host.tap("Cosa fare oggi a Catania"));
        // Today's events are asked for through the single-filter extra with the value "today".
        assertEquals("today", host.follow(EventsActivity.class).getIntent().getStringExtra(EventsActivity.SINGLE_FILTER_KEY));
        back();

        // The dossier header opens the dossiers' channel.
        page(home, "dossier-double");
        assertTrue(host.tap("Dossier"));
        ChannelActivity dossiers = host.follow(ChannelActivity.class);
        assertEquals("dossier", dossiers.getChannel().getName());
        host.shows(Arrays.asList("Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi"));
        back();

        // The gallery's button opens the gallery item.
        page(home, "photos");
        assertTrue(host.tap("Sfoglia la galleria"));
        host.follow(ContentActivity.class);
        host.shows(Arrays.asList("Sant'Agata, la festa in quattro scatti"));
        back();

        // The reports block's title bar opens the feed tab.
        page(home, "reports");
        assertTrue(host.tap("Segnalazioni"));
        // The reports header switches the bottom bar to index 1. The second wait requires
        // FeedFragment to be visible as well.
        assertTrue(host.runUntil(() -> main.getBottomBarHandler().getSelectedIndex() == 1));
        assertTrue(host.runUntil(() -> visible(FeedFragment.class)));
    }

    @Test
    public void aFailedLoadShowsTheRetryAndTheRetryLoadsTheHome() {
        // With the portal's host down, its requests fail, which drives the retry path.
        server.store.setHostDown(PORTAL, true);
        BlockPagerFragment home = startHome();
        host.shows(Arrays.asList("Riprova"));
        // On failure the pager is hidden and no blocks are kept, so only the retry layout is left.
        assertEquals(View.GONE, home.viewPager.getVisibility());
        assertEquals(0, home.adapter.blocks.size());

        server.store.setHostDown(PORTAL, false);
        assertTrue(host.tap("Riprova"));
        // Once the host is back, the retry alone must load the first page in its usual order.
        assertTrue(host.runUntil(() -> types(home).equals(FIRST_PAGE)));
        assertEquals(View.GONE, home.retryLayout.getVisibility());
        assertEquals(View.VISIBLE, home.viewPager.getVisibility());
    }

    @Test
    public void anEmptyHomeShowsNoBlocksAndStopsLoading() {
        server.store.clearHome(PORTAL);
        server.store.clearAds();
        BlockPagerFragment home = startHome();
        assertTrue(host.runUntil(() -> home.viewPager.getVisibility() == View.VISIBLE));
        // The loading page asks for the next page once, which has no blocks either.
        assertTrue(host.runUntil(() -> !home.adapter.loadMore));
        // With no blocks and no loading page, the adapter has zero pages.
        assertEquals(0, home.adapter.getItemCount());
        assertEquals(View.GONE, home.retryLayout.getVisibility());
    }

    @Test
    public void loadingMoreStopsAfterTheLastPage() {
        BlockPagerFragment home = startHome();
        List<String> all = new ArrayList<>(FIRST_PAGE);
        all.addAll(SECOND_PAGE);
        all.addAll(LAST_PAGE);
        // Two rounds, each moving to the loading page after the current blocks, load the second
        // and then the third page.
        for (int pages = 0; pages < 2; pages++) {
            // Each round waits until no load is in flight and more pages remain, so the move to
            // the loading page is not lost during a running load.
            assertTrue(host.runUntil(() -> home.adapter.loadMore && !home.adapter.loading));
            home.viewPager.setCurrentItem(home.adapter.blocks.size(), false);
            // The count is taken before the wait, so the wait can see the next page being
            // appended.
            int before = home.adapter.blocks.size();
            assertTrue(host.runUntil(() -> home.adapter.blocks.size() > before));
        }
        // After the last page no loading page follows the last block.
        assertTrue(host.runUntil(() -> !home.adapter.loadMore));
        assertEquals(all, types(home));
        assertEquals(all.size(), home.adapter.getItemCount());
    }

    /** Starts the main screen and returns the local portal's block pager, the home's first tab. */
    private BlockPagerFragment startHome() {
        main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A one-element array lets the lambda store the fragment it finds.
        BlockPagerFragment[] home = new BlockPagerFragment[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // The loop keeps the last matching fragment. The wait also requires its adapter,
                // which may still be null when the fragment first appears.
                if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).baseUrl.contains(PORTAL)) {
                    home[0] = (BlockPagerFragment) fragment;
                }
            }
            return home[0] != null && home[0].adapter != null;
        }));
        return home[0];
    }

    /** Back to the home once the screen on top has appeared, as a user does. */
    private void back() {
        // Settling first lets the opened screen come up, so back closes that screen.
        host.settle(5000);
        host.back();
        // Returns only once main is again the top activity, so the next page() call acts on the
        // home.
        assertTrue(host.runUntil(() -> host.top() == main));
    }

    /** Moves the pager to the first block of the type, once its page is built. */
    private void page(BlockPagerFragment home, String type) {
        // The type must be among the loaded blocks; indexOf gives the first block of that type.
        int position = types(home).indexOf(type);
        home.viewPager.setCurrentItem(position, false);
        // A block's fragment and view exist only once its page has been shown, hence the wait.
        assertTrue(host.runUntil(() -> home.adapter.getFragment(position) != null && home.adapter.getFragment(position).getView() != null));
        host.settle(2000);
    }

    private static List<String> types(BlockPagerFragment home) {
        List<String> types = new ArrayList<>();
        for (Block block : home.adapter.blocks) {
            types.add(block.getType());
        }
        return types;
    }

    private boolean visible(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // isVisible leaves out fragments that are added but hidden or not shown.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The HTML last loaded into the web view of a page, "" before any. */
    private static String loaded(View page) {
        // Ad pages use advert_webview and other HTML pages use web_view. The first one found is
        // read.
        WebView web = page.findViewById(AppResources.id.web_view) != null
                ? page.findViewById(AppResources.id.web_view) : page.findViewById(AppResources.id.advert_webview);
        // The shadow records the last loadDataWithBaseURL call. Before any call it is null, which
        // is mapped to "" so that contains checks simply fail.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> filmTitles(View page) {
        List<String> titles = new ArrayList<>();
        for (int id : new int[] {AppResources.id.film_one, AppResources.id.film_two, AppResources.id.film_three, AppResources.id.film_four}) {
            // Each of the four film views holds a film_title text view, and the list follows the
            // order of the ids.
            titles.add(((TextView) page.findViewById(id).findViewById(AppResources.id.film_title)).getText().toString());
        }
        return titles;
    }
}
