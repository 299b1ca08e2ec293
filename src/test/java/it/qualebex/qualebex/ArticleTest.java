package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.RecyclerContentAdapter;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.content.scroll.TableContentHolder;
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
import java.util.List;

/**
 * An article opens from the home and from the web links of both the app's hosts, and shows its
 * head, a body with an item of every kind, its tags, author and footer; the author strip opens
 * the author's profile; the toolbar's share sends the title and link through the chooser.
 * Then a premium article, whose encrypted body a guest sees locked, an article that fails to load,
 * and a link of the app's host that is no article, which goes to the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTest {

    private static final String TITLE = "Via Etnea, al via i lavori per il nuovo marciapiede";
    private static final String LINK = "https://www.local-news.example/cronaca/via-etnea-lavori-marciapiede.html";
    private static final String ETNA = "Etna, nuova fontana di lava: voli sospesi per alcune ore";

    private AppServer server;
    private AppHost host;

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
    public void anItemOfTheHomeOpensItsArticle() {
        startHome();
        assertTrue(host.runUntil(() -> host.tap(ETNA)));
        ContentActivity article = host.follow(ContentActivity.class);
        assertEquals(Arrays.asList("HeadItem", "TextItem", "TextItem", "AuthorItem", "TextItem", "FooterItem", "AnalyticsTrackItem",
                "TagsItem", "RelatedsItem"), kinds(article));
        host.shows(Arrays.asList(ETNA, "La cenere ha costretto lo scalo a ridurre gli arrivi fino al pomeriggio.", "Redazione"));
    }

    @Test
    public void aWebLinkOfEitherHostOpensItsArticleOnceWithABodyOfEveryKind() {
        ContentActivity article = (ContentActivity) host.open(LINK);
        // Head, title and description, author, then the text (paragraphs and heading) with the ad after
        // its first row, picture, list, gallery, table, quote, video, details, an embedded post; the
        // footer, the tags and the related articles.
        assertEquals(Arrays.asList("HeadItem", "TextItem", "TextItem", "AuthorItem", "TextItem", "AdvItem", "TextItem", "ImageItem",
                "TextItem", "GalleryItem", "TableContentItem", "TextItem", "VideoItem", "DetailContentItem", "WebContentItem",
                "FooterItem", "AnalyticsTrackItem", "TagsItem", "RelatedsItem"), kinds(article));
        List<String> texts = new ArrayList<>();
        RecyclerView list = recycler(article);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.frame();
            host.frame();
            texts.addAll(host.screenTexts());
        }
        for (String text : Arrays.asList(TITLE, "Marco Santagati", "Cosa cambia per chi passa", "Il primo tratto del cantiere",
                "Bus deviati su via Manzoni", "Il cantiere in tre scatti", "Piazza Stesicoro - via Pacini",
                "Lavoriamo di notte", "Il tratto chiuso visto dall'alto", "Gli orari del cantiere", "Lavori pubblici")) {
            assertTrue(text + " in " + texts, texts.stream().anyMatch(shown -> shown.contains(text)));
        }
        // Bound again, as when the list's data change, the table keeps its cells.
        list.scrollToPosition(kinds(article).indexOf("TableContentItem"));
        host.frame();
        list.getAdapter().notifyDataSetChanged();
        host.shows(Arrays.asList("Piazza Stesicoro - via Pacini"));
        // Its four columns, more than its rows, are each measured, so every row's cells line up.
        TableContentHolder[] table = new TableContentHolder[1];
        assertTrue(host.runUntil(() -> (table[0] = (TableContentHolder) list.findViewHolderForAdapterPosition(kinds(article).indexOf("TableContentItem"))) != null));
        assertEquals(4, table[0].tableController.adapter.widths.size());
        // The link opened the one screen, which loaded the article in place.
        assertTrue(host.external.isEmpty());
        assertEquals(article, host.top());

        // A link of the national portal, the app's other host, opens its article too.
        host.open("https://www.national-news.example/economia/legge-di-bilancio-famiglie.html");
        host.shows(Arrays.asList("Legge di bilancio, cosa cambia per le famiglie"));
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void theAuthorOpensTheAuthorsProfile() {
        ContentActivity article = (ContentActivity) host.open(LINK);
        kinds(article);
        assertTrue(host.runUntil(() -> host.tap("Marco Santagati")));
        PublicProfileActivity profile = host.follow(PublicProfileActivity.class);
        assertEquals("51", profile.getIntent().getStringExtra("comment-author-id"));
        host.shows(Arrays.asList("Marco S."));
    }

    @Test
    public void shareSendsTheTitleAndLinkThroughTheChooser() {
        ContentActivity article = (ContentActivity) host.open(LINK);
        kinds(article);
        article.findViewById(AppResources.id.share).performClick();
        assertTrue(host.runUntil(() -> !host.external.isEmpty()));
        Intent chooser = host.external.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(TITLE + " " + LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anArticleThatFailsToLoadClosesWithAnError() {
        startHome();
        server.store.setHostDown("www.local-news.example", true);
        assertTrue(host.runUntil(() -> host.tap(ETNA)));
        ContentActivity article = host.follow(ContentActivity.class);
        assertTrue(host.runUntil(article::isFinishing));
        assertEquals("Errore durante il caricamento", AppHost.latestToast());
    }

    @Test
    public void aLinkOfTheAppsHostThatIsNoArticleGoesToTheBrowser() {
        String link = "https://www.local-news.example/cronaca/pagina-che-non-esiste.html";
        ContentActivity article = (ContentActivity) host.open(link);
        assertTrue(host.runUntil(article::isFinishing));
        assertEquals(1, host.external.size());
        assertEquals(Intent.ACTION_VIEW, host.external.get(0).getAction());
        assertEquals(link, host.external.get(0).getDataString());
        assertEquals("org.example.browser", host.external.get(0).getPackage());
    }

    @Test
    public void aPremiumArticleShowsAGuestItsEncryptedBodyLocked() {
        // Opened from its web link with nothing else started before it.
        ContentActivity article = (ContentActivity) host.open("https://www.local-news.example/economia/pescheria-piano-riqualificazione.html");
        // The free preview and the ad after it, then the subscription row in place of the encrypted rest.
        assertEquals(Arrays.asList("HeadItem", "TextItem", "TextItem", "AuthorItem", "EncryptedTextItem", "AdvItem", "ContentSubItem",
                "FooterItem", "AnalyticsTrackItem", "TagsItem", "RelatedsItem"), kinds(article));
        recycler(article).scrollToPosition(6);
        host.shows(Arrays.asList("Questo articolo \u00e8 riservato agli abbonati."));
        assertTrue(host.screenTexts().stream().anyMatch(text -> text.contains("ecco cosa cambia al mercato del pesce")));
        assertTrue(host.screenTexts().stream().noneMatch(text -> text.contains("otto mesi")));
    }

    private void startHome() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(host.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).adapter != null) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** Runs the app until the article's body is laid out, and gives the kinds of its rows in order. */
    private List<String> kinds(ContentActivity article) {
        assertTrue(host.runUntil(() -> recycler(article) != null));
        List<String> kinds = new ArrayList<>();
        for (ScrollPresenter.ScrollItem item : ((RecyclerContentAdapter) recycler(article).getAdapter()).items) {
            kinds.add(item.getClass().getSimpleName());
        }
        return kinds;
    }

    private static RecyclerView recycler(ContentActivity article) {
        return find(article.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerContentAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
