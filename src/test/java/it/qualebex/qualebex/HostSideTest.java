/*
 * Robolectric tests of behaviour seen off screen: analytics gated by consent, screen tracking, ad
 * impressions, a comment broadcast reaching a feed card, and a link leaving the app as an intent.
 * Each test starts its own AppServer and AppHost, writes the onboarding flag and the tooltip
 * flags, then launches the app itself through launch or startMain. Results are read from
 * Analytics.viewEvents, the log under the tag "QualeBexAnalytics", server.store and the intents
 * gathered in host.external. consent, showAd and card are the steps the tests share.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import com.comscore.Analytics;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * P, the app's work without a screen: analytics that start only once the user consents, the app's
 * open and its screens tracked, an ad's impression sent to the ad server when its page shows, and
 * the local broadcasts carrying a change made on one screen to another. O: a link leaving the app
 * in a Custom Tab of the browser, or as a plain link when the browser has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostSideTest {

    /**
     * The data every outgoing link intent must carry, in both the Custom Tab case and the plain
     * case.
     */
    private static final String OFFER = "https://www.bottega-etnea.example/offerte";

    private AppServer server;
    private AppHost host;
    private Application app;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        app = RuntimeEnvironment.getApplication();
        // commit writes before it returns, so the flag is stored before the first launch of each
        // test reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOWED_ON_BOARDING", true).commit();
        // The tips over the bottom bar and the bookmark were shown earlier in this process.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stop() {
        host.close();
        server.stop();
    }

    /** Consented, the app's open and the home shown are tracked, the view counted as a guest's. */
    @Test
    public void theAppOpenAndTheHomeAreTrackedOnceTheUserConsents() {
        // Views are counted relative to this size, since the list is read through a static call
        // and may already hold entries.
        int viewsBefore = Analytics.viewEvents().size();
        host.launch();
        host.settle(10_000);
        // Before consent, launch and ten seconds of settling add no view event and log no first
        // run.
        assertEquals(viewsBefore, Analytics.viewEvents().size());
        assertFalse(logged("category: Application, action: First Run"));

        consent("Accetta");
        assertTrue(logged("category: Application, action: First Run"));
        List<Map<String, String>> views = Analytics.viewEvents();
        assertTrue(views.size() > viewsBefore);
        // The newest view event is marked "no" under "logged": the app was launched without a
        // sign-in.
        assertEquals("no", views.get(views.size() - 1).get("logged"));
    }

    /** Refused, nothing is tracked and the home's ad, though shown, sends no impression. */
    @Test
    public void refusedConsentTracksNothingAndSendsNoImpression() {
        int viewsBefore = Analytics.viewEvents().size();
        host.launch();
        host.settle(10_000);
        consent("Rifiuta");

        assertFalse(logged("category: Application, action: First Run"));
        assertEquals(viewsBefore, Analytics.viewEvents().size());
        // After a refusal, the application's getDMP answers null.
        assertNull(((MainAppLauncher) app).getDMP());
        BlockPagerFragment home = host.portalHome((MainActivity) host.top());
        showAd(home);
        // The ad's page is shown, yet the server has recorded no impression.
        assertTrue(server.store.impressions().isEmpty());
    }

    /** The ad's impression page, loaded when the ad's page shows, reaches the ad server once. */
    @Test
    public void theAdsImpressionReachesTheAdServerWhenItsPageShows() {
        host.launch();
        host.settle(10_000);
        consent("Accetta");
        BlockPagerFragment home = host.portalHome((MainActivity) host.top());
        host.settle(2000);
        // Before the ad's page shows, no impression has been sent.
        assertTrue(server.store.impressions().isEmpty());

        showAd(home);
        assertTrue(host.runUntil(() -> server.store.impressions().size() == 1));
        // Going back to page 0 and waiting checks that the impression is not sent a second time.
        home.viewPager.setCurrentItem(0, false);
        host.settle(2000);
        assertEquals(1, server.store.impressions().size());
    }

    /** A comment posted on the page of an article of the feed reaches, by the page's broadcast, the article's card in the feed. */
    @Test
    public void aCommentOnAnArticleOfTheFeedCountsOnItsCard() {
        // Signed in as "42", so the comment below can be posted.
        MainActivity main = host.startMain(server.store.signIn("42"));
        host.settle(8000);
        // A tap at pixel (216, 1224), near the bottom of the 1280-pixel-high screen, which the
        // test expects to open the feed.
        host.tapAt(216, 1224);
        assertTrue(host.runUntil(() -> main.getCurrentFragment() instanceof FeedFragment));
        FeedFragment feed = (FeedFragment) main.getCurrentFragment();
        assertTrue(host.runUntil(() -> host.tap("Il tuo feed")));
        assertTrue(host.runUntil(() -> host.tap("Scegli la tua zona")));
        // The article's card, scrolled down to as the next pages come.
        assertTrue(host.runUntil(() -> {
            // Scrolls only when the card is missing and no page is loading, so scrolls do not
            // stack requests for more pages.
            if (card(feed, "7301") == null && !feed.loadingMore) {
                feed.recycler.scrollToPosition(feed.adapter.getItemCount() - 1);
            }
            return card(feed, "7301") != null;
        }));
        // The card does not count the comment before it is posted.
        assertNotEquals(1, card(feed, "7301").getCommentsCount());

        // Scrolled and settled first: findViewHolderForAdapterPosition gives null for a row that
        // is not laid out.
        feed.recycler.scrollToPosition(feed.adapter.items.indexOf(card(feed, "7301")));
        host.settle(1000);
        feed.recycler.findViewHolderForAdapterPosition(feed.adapter.items.indexOf(card(feed, "7301"))).itemView.performClick();
        ContentActivity page = host.follow(ContentActivity.class);
        // Waits for the page's adapter, its comments fragment and that fragment's adapter, and for
        // its comments to finish loading.
        assertTrue(host.runUntil(() -> page.adapter != null && page.adapter.commentableFragment != null
                && ((ScrollContentAndCommentsFragment) page.adapter.commentableFragment).adapter != null
                && !((ScrollContentAndCommentsFragment) page.adapter.commentableFragment).adapter.commentsLoading));
        ScrollContentAndCommentsFragment thread = (ScrollContentAndCommentsFragment) page.adapter.commentableFragment;
        thread.commentEdit.setText("Finalmente qualche panchina in più in piazza.");
        thread.sendButton.performClick();

        // The card takes the count of the comments the page lists, the new one among them.
        assertTrue(host.runUntil(() -> server.store.commentsOn("7301").size() == 1));
        assertTrue(host.runUntil(() -> thread.commentsCount == 1 && card(feed, "7301").getCommentsCount() == 1));
    }

    /** O: the house ad's link leaves in the browser's Custom Tab; with no Custom Tabs in the browser, as a plain link. */
    @Test
    public void anAdsLinkLeavesInACustomTabOrAsAPlainLinkWithoutOne() throws Exception {
        // Started with no sign-in and no consent step, unlike the tests above.
        host.startMain(null);
        BlockPagerFragment home = host.portalHome((MainActivity) host.top());
        showAd(home);
        assertTrue(host.page(360, 640, "link " + OFFER));
        assertTrue(host.runUntil(() -> host.external.size() == 1));
        Intent tab = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(OFFER, tab.getDataString());
        assertEquals("org.example.browser", tab.getPackage());
        // The session extra and the browser's package mark this first intent as a Custom Tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // Removing the browser's Custom Tabs service from the shadow package manager leaves it
        // with no Custom Tabs.
        shadowOf(app.getPackageManager()).removeService(new ComponentName("org.example.browser", "org.example.browser.CustomTabs"));
        assertTrue(host.page(360, 640, "link " + OFFER));
        assertTrue(host.runUntil(() -> host.external.size() == 2));
        Intent plain = host.external.get(1);
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals(OFFER, plain.getDataString());
        // With no package set, the plain link can be taken by any app that views the address.
        assertNull(plain.getPackage());
        assertFalse(plain.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /** The consent screen's answer; the app then starts again into the main screen. */
    private void consent(String answer) {
        // The answer's text must be on screen to be tapped; after it the app must be back in
        // MainActivity.
        assertTrue(host.tap(answer));
        host.settle(10_000);
        assertTrue(host.top() instanceof MainActivity);
    }

    private static boolean logged(String message) {
        // Matches the whole message exactly, not a part of it.
        return ShadowLog.getLogsForTag("QualeBexAnalytics").stream().anyMatch(log -> log.msg.equals(message));
    }

    /** Moves the home to the page of its ad, once the page is built. */
    private void showAd(BlockPagerFragment home) {
        int position = -1;
        // Keeps the last ADVERT block; with none, position stays -1 and the assert fails. For
        // blocks typed [A, ADVERT, B], position is 1.
        for (int i = 0; i < home.adapter.blocks.size(); i++) {
            if ("ADVERT".equals(home.adapter.blocks.get(i).getType())) position = i;
        }
        // Copied into a final local so the lambda below can use it.
        int ad = position;
        assertTrue(ad >= 0);
        home.viewPager.setCurrentItem(ad, false);
        // The page's fragment exists only once the pager has built it; its view, only once
        // created.
        assertTrue(host.runUntil(() -> home.adapter.getFragment(ad) != null && home.adapter.getFragment(ad).getView() != null));
        host.settle(2000);
    }

    /** The feed's card of that article, or null. */
    private static FeedModel card(FeedFragment feed, String itemId) {
        // Loops over a copy, so a change to the adapter's list while the loop runs cannot break
        // it.
        for (FeedModel item : new ArrayList<>(feed.adapter.items)) {
            // Only ITEM entries count, matched by their content id; other feed actions are
            // skipped.
            if (item.getFeedAction() == FeedModel.FeedAction.ITEM && itemId.equals(item.getContentId().getId())) {
                return item;
            }
        }
        return null;
    }
}
