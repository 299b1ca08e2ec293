/*
 * Each test gets a fresh AppServer and AppHost, and they are torn down in reverse order
 * afterwards. The tests drive the app only through the host: they start or open screens, then wait
 * with runUntil and settle. They find views with a depth-first search of the window and act on web
 * pages with page, which calls the app's JavaScript bridge or web client the way the page's script
 * would. The checks read back the app's own state (session, adapter items, a web view's loaded
 * html) and the intents the host records as sent outside the app.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import it.qualebex.qualebex.ui.activities.DmpActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.AdmobHolder;
import it.qualebex.qualebex.ui.content.scroll.AdvHolder;
import it.qualebex.qualebex.ui.content.scroll.RecyclerContentAdapter;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.Predicate;

/**
 * The home's advert block shows an alert of its page in DmpActivity and keeps the DMP its
 * page posts in the session; an article shows the stand-in's html ad in its body, while its
 * AdMob ad, which the ad SDK never delivers, leaves the article as it is; a link of a web ad
 * opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest {

    /**
     * Opened as a browsable ACTION_VIEW link, it resolves through the manifest's filters to the
     * app's ContentActivity, which the second test's cast relies on.
     */
    private static final String LINK = "https://www.local-news.example/cronaca/via-etnea-lavori-marciapiede.html";
    /**
     * None of the app's activities filters this link, so the host records its intent in external
     * and starts nothing.
     */
    private static final String OFFER = "https://www.bottega-etnea.example/offerte";

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        // The host's constructor sets both FeatureDiscovery flags to false, so they can only be
        // set true after it; set before, the tooltips would cover the screens under test.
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
    public void theAdvertBlockShowsItsAlertAndKeepsItsDmp() throws Exception {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A one-element array, because the lambda may only capture an effectively final variable;
        // when several fragments match, the loop keeps the last one.
        BlockPagerFragment[] home = new BlockPagerFragment[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).baseUrl.contains("portal-one")) {
                    home[0] = (BlockPagerFragment) fragment;
                }
            }
            // More than two blocks are needed so that index 2 below exists; runUntil gives up
            // after ten seconds and the assertion then fails.
            return home[0] != null && home[0].adapter != null && home[0].adapter.blocks.size() > 2;
        }));
        // The house ad is the third block.
        assertTrue(home[0].adapter.blocks.get(2).isAdvert());
        // Jumps to the advert page without the smooth scroll; settle then lets its page load, for
        // three seconds at most.
        home[0].viewPager.setCurrentItem(2, false);
        host.settle(3000);

        // At xhdpi the 360dp by 640dp screen is 720 by 1280 pixels, so (360, 640) is its centre,
        // where the advert page's web view is expected. The action calls postMessage of the object
        // registered as __cn__web_app__, with the JSON as its argument.
        assertTrue(host.page(360, 640, "__cn__web_app__.postMessage {\"segmenti\":[\"sport\"]}"));
        assertEquals("{\"segmenti\":[\"sport\"]}", QualeBexSession.getInstance(main).getDmp(main));

        // When showAlert takes one parameter, the whole rest of the action, spaces included,
        // reaches it as the text.
        assertTrue(host.page(360, 640, "__cn__web_app__.showAlert Hai vinto uno sconto"));
        // follow takes the oldest activity the app has started itself and asserts that it is a
        // DmpActivity.
        host.follow(DmpActivity.class);
        host.shows("Hai vinto uno sconto", "Chiudi");
    }

    @Test
    public void anArticleShowsItsHtmlAdAndItsAdmobAdFailsQuietly() {
        ContentActivity article = (ContentActivity) host.open(LINK);
        host.shows("Via Etnea, al via i lavori per il nuovo marciapiede");
        RecyclerView[] list = new RecyclerView[1];
        // The assignment inside the condition keeps the list that was found; more than ten items
        // means the body has loaded and that index 5 below exists.
        assertTrue(host.runUntil(() -> (list[0] = (RecyclerView) find(article.getWindow().getDecorView(),
                view -> view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerContentAdapter)) != null
                && list[0].getAdapter().getItemCount() > 10));
        List<?> items = ((RecyclerContentAdapter) list[0].getAdapter()).items;
        // After the body's first row; the AdMob ad is asked for and never comes.
        assertTrue(items.get(5) instanceof AdvHolder.AdvItem);
        // A log under the ContentAdListener tag means the AdMob request has answered; the two
        // seconds after it give the adapter time to add an item if it were going to.
        assertTrue(host.runUntil(() -> !ShadowLog.getLogsForTag("ContentAdListener").isEmpty()));
        host.settle(2000);
        assertFalse(items.stream().anyMatch(item -> item instanceof AdmobHolder.AdmobItem));
        // Found by id anywhere under the window; Robolectric's WebView renders nothing, so the
        // html it was given is read from its shadow's last loadDataWithBaseURL.
        WebView ad = (WebView) find(article.getWindow().getDecorView(), view -> view.getId() == AppResources.id.advert_webview);
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("Bottega Etnea"));
        // The body text after the ad slot is still on screen, so the AdMob ad that never came left
        // the article's rows in place.
        host.shows("Il cantiere durer\u00e0 sei settimane; modificata la viabilit\u00e0 nel tratto centrale.");
    }

    @Test
    public void aLinkOfTheAdOpensInTheBrowser() throws Exception {
        host.open(LINK);
        host.shows("Via Etnea, al via i lavori per il nuovo marciapiede");
        host.settle(3000);
        // Once the article has settled, this point lies inside the ad's web view; the link goes
        // through the view's WebViewClient, and true means the client took it over.
        assertTrue(host.page(300, 900, "link " + OFFER));
        assertTrue(host.runUntil(() -> !host.external.isEmpty()));
        // The last intent is the one taken, because earlier intents may also have gone outside the
        // app.
        Intent out = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(OFFER, out.getDataString());
    }

    /**
     * Pre-order depth-first search: the view is tested before its children, and children are
     * tested in index order. The first match wins; the result is null when nothing under the view
     * matches.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
