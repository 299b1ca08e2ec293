package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.AppServer;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * D6, D7, D9, D10: what an article shows around its text, from the stand-in's store: the related
 * articles, the tags to open and follow, an event's details and a film's card, trailer and rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleExtrasTest {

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
    public void relatedArticlesLoadAndOneOpens() {
        ContentActivity article = openFromHome("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        // The list loads once its row, the last of the article, comes on screen.
        assertTrue(host.tap("Articoli correlati"));
        assertTrue(host.runUntil(() -> article.relatedViewController.relatedItems != null));
        // The articles tagged Etna, newest first.
        assertEquals(Arrays.asList("Etna, le immagini della colata dall'elicottero", "L'Etna innevata vista dal porto",
                "Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi", "Il drago dell'Etna"),
                titles(article.relatedViewController.relatedItems));
        shows("L'Etna innevata vista dal porto");
        assertTrue(host.tap("L'Etna innevata vista dal porto"));
        ContentActivity related = host.follow(ContentActivity.class);
        assertEquals("1902", related.getContentId());
    }

    @Test
    public void aTagIsFollowedAndUnfollowedAndOpensItsList() throws Exception {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        UserModel user = new UserModel(new JSONObject(server.store.signIn("42")));
        QualeBexSession.getInstance(main).updateSessionDetails(main, user, main);
        shows("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        assertTrue(host.tap("Etna, nuova fontana di lava: voli sospesi per alcune ore"));
        host.follow(ContentActivity.class);
        assertTrue(host.tap("Leggi altro su"));
        shows("Etna", "Cronaca", "Segui");

        // The first row is the tag, the second the category.
        assertTrue(host.tap("Segui"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("tag:etna"))));
        assertTrue(host.tap("Segui gi\u00e0"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").isEmpty()));

        assertTrue(host.tap("Etna"));
        ChannelActivity tag = host.follow(ChannelActivity.class);
        assertEquals("Etna", tag.getChannel().getTitle());
        assertTrue(host.runUntil(() -> tag.adapter.blocks.size() == 6));
    }

    @Test
    public void aGuestFollowingATagGoesToSignIn() {
        openFromHome("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        assertTrue(host.tap("Leggi altro su"));
        shows("Etna", "Segui");
        assertTrue(host.tap("Segui"));
        host.follow(SignActivity.class);
    }

    /** Starts the main screen and opens the article of the home showing that title. */
    private ContentActivity openFromHome(String title) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shows(title);
        assertTrue(host.tap(title));
        return host.follow(ContentActivity.class);
    }

    /** Runs the app until the texts are on screen. */
    private void shows(String... texts) {
        List<String> wanted = Arrays.asList(texts);
        host.runUntil(() -> host.screenTexts().containsAll(wanted));
        assertTrue(host.screenTexts().toString(), host.screenTexts().containsAll(wanted));
    }

    private static List<String> titles(List<ContentDetails> contents) {
        List<String> titles = new ArrayList<>();
        for (ContentDetails content : contents) {
            titles.add(content.getTitle());
        }
        return titles;
    }
}
