/*
 * Robolectric tests that drive MainActivity through AppHost against an AppServer started before
 * and stopped after every test, with news published into server.store to change what the app
 * fetches. startApp waits for the first portal's headline, then taps "Oggi" and back to "Città" so
 * both portals' pages have loaded. It then keeps the pager fragment found at index 0 of
 * main.fragments, which every test reads. Tests tap, swipe or idle the main looper, then assert on
 * pager positions, adapter lists and the texts on screen. stopApp closes the host before stopping
 * the server.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home pager's pages by tab and by swipe, re-tapping the news tab and the timed refresh;
 * the latest-news page of both portals, day by day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePagerTest {

    /**
     * Host keys under which server.store publishes. The switch test shows CITY stories outlasting
     * the switch being turned off, alongside the adapter's cataniaChannels list.
     */
    private static final String CITY = "www.portal-one.example";
    private static final String TODAY = "www.portal-two.example";

    private AppServer server;
    private AppHost host;
    private MainActivity main;
    private BlockHomePagerFragment home;

    @Before
    public void startApp() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // The tips over the bottom bar and the bookmark were shown earlier in this process.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
        main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Waits until the city portal's headline is on screen, so the first page has loaded before
        // the tabs are used.
        host.shows("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        // Each portal's page loads when it first comes into view: both have loaded before a test
        // moves across them.
        assertTrue(host.tap("Oggi"));
        host.shows("Legge di bilancio, cosa cambia per le famiglie");
        // Back on the first tab, so every test starts at page 0; settle lets the page change
        // finish before home is read.
        assertTrue(host.tap("Citt\u00e0"));
        host.settle(5000);
        // Across the tests, the outer pager's pages are 0 for "Città", 1 for "Oggi" and 2 for
        // "Ultim'ora".
        home = (BlockHomePagerFragment) main.fragments.get(0);
    }

    @After
    public void stopApp() {
        host.close();
        server.stop();
    }

    @Test
    public void pagesSwitchByTabAndBySwipe() {
        assertTrue(host.tap("Oggi"));
        host.shows("Legge di bilancio, cosa cambia per le famiglie");
        assertEquals(1, home.viewPager.getCurrentItem());

        assertTrue(host.tap("Ultim'ora"));
        host.settle(5000);
        assertEquals(2, home.viewPager.getCurrentItem());

        // A finger moving right goes back a page, and the tab follows.
        host.swipe(100, 640, 620, 640);
        host.settle(5000);
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(1, home.tabLayout.getSelectedTabPosition());
        host.shows("Legge di bilancio, cosa cambia per le famiglie");
    }

    @Test
    public void reTappingTheNewsTabGoesToTheTopThenReloads() {
        // The first portal's own pager of blocks, not the outer home.viewPager; the vertical drag
        // below moves this one.
        ViewPager2 blocks = home.pagerAdapter.firstPortal.viewPager;
        // An upward drag from y=1000 to y=300 advances the blocks by one, from 0 to 1.
        host.swipe(360, 1000, 360, 300);
        host.settle(5000);
        assertEquals(1, blocks.getCurrentItem());

        // Tab 0 of the bottom bar, clicked through its view; on block 1 the first click only
        // brings the blocks back to 0.
        TabLayout.Tab news = ((TabLayout) main.findViewById(AppResources.id.main_bottom_tabs)).getTabAt(0);
        news.view.performClick();
        host.settle(5000);
        assertEquals(0, blocks.getCurrentItem());

        // On the first block the same tap loads the home again.
        server.store.publish(CITY, "1100", "Chiuso il viadotto sulla tangenziale", 0);
        news.view.performClick();
        host.shows("Chiuso il viadotto sulla tangenziale");
    }

    @Test
    public void theLatestNewsComeAgainAfterTwentyMinutesAway() {
        assertTrue(host.tap("Ultim'ora"));
        host.shows("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        // The days before, loaded as the list's end shows, have come: a load still under way when
        // the home comes back holds off the new one.
        host.settle(8000);
        // Opening an article puts the home in the background, where the twenty minutes are
        // counted.
        assertTrue(host.tap("Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        host.follow(ContentActivity.class);
        // Published while the home is away, so only the refresh on return can bring it.
        server.store.publish(TODAY, "2100", "Sciopero dei treni venerdì", 0);

        // Twenty minutes with the home in the background, then back to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        host.back();
        host.shows("Sciopero dei treni venerdì");
    }

    @Test
    public void latestNewsComeFromBothPortalsDayByDayAndTheSwitchKeepsTheCityOnes() {
        // Published now, whatever the time of day: the seeded news of the last hour are yesterday's
        // just after midnight.
        server.store.publish(CITY, "1110", "Riapre la biblioteca civica", 0);
        server.store.publish(TODAY, "2110", "Nuove regole per i monopattini", 0);
        server.store.publish(CITY, "1100", "Ieri il consiglio comunale sul bilancio", 1);
        server.store.publish(TODAY, "2100", "Due giorni fa il vertice europeo", 2);
        assertTrue(host.tap("Ultim'ora"));
        host.shows("Riapre la biblioteca civica", "Nuove regole per i monopattini");
        BlockHomeLatestFragment latest = home.pagerAdapter.latestFragment;
        // Yesterday's story is not in the first load, which holds today's news only.
        assertFalse(titles(latest.adapter.todayChannels).contains("Ieri il consiglio comunale sul bilancio"));

        // The end of the list brings the day before, then the one before that.
        assertTrue(host.runUntil(() -> {
            // Each pass of runUntil scrolls to the last row, which brings the next earlier day,
            // until the two-days-back story arrives.
            latest.recyclerView.scrollToPosition(latest.adapter.getItemCount() - 1);
            return titles(latest.adapter.todayChannels).contains("Due giorni fa il vertice europeo");
        }));
        // Yesterday's story must be there too, since the days come one at a time in order.
        assertTrue(titles(latest.adapter.todayChannels).contains("Ieri il consiglio comunale sul bilancio"));

        // Turned off, the switch leaves the city's news only.
        latest.recyclerView.scrollToPosition(0);
        host.settle(5000);
        latest.recyclerView.findViewById(AppResources.id.fragment_block_switch).performClick();
        host.settle(5000);
        // With the switch off, the list holds one row more than the city stories: with 3 city
        // stories, 4 rows.
        assertEquals(titles(latest.adapter.cataniaChannels).size() + 1, latest.adapter.getItemCount());
        assertFalse(host.screenTexts().contains("Nuove regole per i monopattini"));
        host.shows("Riapre la biblioteca civica");
    }

    @Test
    public void aFailedLoadOffersRetryAndAPullReloads() {
        server.store.publish(TODAY, "2110", "Nuove regole per i monopattini", 0);
        // With this portal's host down its load fails, which is what brings up the retry view.
        server.store.setHostDown(TODAY, true);
        assertTrue(host.tap("Ultim'ora"));
        BlockHomeLatestFragment latest = home.pagerAdapter.latestFragment;
        // retryView is checked for null first, since the fragment may not have built it yet.
        assertTrue(host.runUntil(() -> latest.retryView != null && latest.retryView.getVisibility() == View.VISIBLE));
        // Kept in a local, so the checks below keep looking at this same view.
        View retry = latest.retryView;

        // The page has come into place before the user taps.
        host.settle(5000);
        // The host is back before the tap, so the retry can succeed.
        server.store.setHostDown(TODAY, false);
        retry.performClick();
        // Both must hold at once: the retry view gone and the new story in today's list.
        assertTrue(host.runUntil(() -> retry.getVisibility() == View.GONE
                && titles(latest.adapter.todayChannels).contains("Nuove regole per i monopattini")));

        server.store.publish(CITY, "1100", "Chiuso il viadotto sulla tangenziale", 0);
        // The list has come to rest at its top before the pull.
        host.settle(5000);
        // A downward drag from y=400 to y=1100 on the list at rest is the pull that reloads it.
        host.swipe(360, 400, 360, 1100);
        host.shows("Chiuso il viadotto sulla tangenziale");
    }

    @Test
    public void aLatestNewsItemOpensItsArticle() {
        assertTrue(host.tap("Ultim'ora"));
        host.shows("Legge di bilancio, cosa cambia per le famiglie");
        assertTrue(host.tap("Legge di bilancio, cosa cambia per le famiglie"));
        ContentActivity article = host.follow(ContentActivity.class);
        // The opened article carries the seeded story's content id.
        assertEquals("2001", article.getContentId());
        host.shows("Legge di bilancio, cosa cambia per le famiglie", "Assegno unico, detrazioni e bonus: le misure punto per punto.");
    }

    /**
     * Titles in list order, for contains checks; an empty list gives an empty list.
     */
    private static List<String> titles(List<Channel> channels) {
        List<String> titles = new ArrayList<>();
        for (Channel channel : channels) {
            titles.add(channel.getTitle());
        }
        return titles;
    }
}
