/*
 * Exercises what an article shows around its text, under Robolectric and against a backend started
 * for each test: related articles, the tag row with its follow toggle, an event's details, and a
 * film reached through the Cinema channel. openFromHome starts the main screen and hands off to
 * openArticle. openArticle waits for the home headline, taps the wanted title and waits for the
 * article's adapter. Follow state is checked on the server side through the store's subscriptions,
 * and links that leave the app are read from host.external in the order they were added.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * What an article shows around its text, from the stand-in's store: the related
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
        // Both static tip flags are set, so neither tip covers the rows the tests tap.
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
        // relatedItems stays null until the list has loaded, so a non-null value marks the load as
        // done.
        assertTrue(host.runUntil(() -> article.relatedViewController.relatedItems != null));
        // The articles tagged Etna, newest first.
        assertEquals(Arrays.asList("Etna, le immagini della colata dall'elicottero", "L'Etna innevata vista dal porto",
                "Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi", "Il drago dell'Etna"),
                titles(article.relatedViewController.relatedItems));
        host.shows("L'Etna innevata vista dal porto");
        assertTrue(host.tap("L'Etna innevata vista dal porto"));
        ContentActivity related = host.follow(ContentActivity.class);
        // The related article opens in a new ContentActivity, which is identified by its content
        // id.
        assertEquals("1902", related.getContentId());
    }

    @Test
    public void aTagIsFollowedAndUnfollowedAndOpensItsList() throws Exception {
        // Signs user 42 in through the store and starts the main screen with that session, so
        // openArticle is called directly and the start inside openFromHome is skipped.
        host.startMain(server.store.signIn("42"));
        ContentActivity article = openArticle("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        assertTrue(host.tap("Leggi altro su"));
        host.shows("Etna", "Cronaca", "Segui");

        // The first row is the tag, the second the category.
        assertTrue(host.tap("Segui"));
        // A tap while the answer is awaited is dropped.
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("user:52", "tag:etna"))
                && !article.tagsViewController.pending));
        // User 42 already follows user 52, so a follow adds only tag:etna and an unfollow brings
        // the set back to user:52 alone. Each wait also requires pending to be false, so that the
        // next tap is not dropped.
        assertTrue(host.tap("Segui gi\u00e0"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("user:52")) && !article.tagsViewController.pending));

        assertTrue(host.tap("Etna"));
        ChannelActivity tag = host.follow(ChannelActivity.class);
        assertEquals("Etna", tag.getChannel().getTitle());
        // The tag's channel is expected to list six blocks from the store.
        assertTrue(host.runUntil(() -> tag.adapter.blocks.size() == 6));
    }

    @Test
    public void aGuestFollowingATagGoesToSignIn() {
        openFromHome("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        assertTrue(host.tap("Leggi altro su"));
        host.shows("Etna", "Segui");
        assertTrue(host.tap("Segui"));
        // A guest has no session, so the follow button leads to the sign-in screen instead of a
        // subscription.
        host.follow(SignActivity.class);
    }

    @Test
    public void anEventShowsItsDatesPlaceAndWebsiteAndOpensMapsDirections() {
        openFromHome("Mostra: l'Etna nelle fotografie di un secolo");
        // The expected dates are computed from today in day/month/year form, because the event
        // runs from ten days before today to thirty days after.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        host.shows("Palazzo Platamone", "Via Vittorio Emanuele II 121");
        assertTrue(host.tap("Palazzo Platamone"));
        // The tap on the place must add exactly one intent to host.external: a view of a
        // directions link built from the place's coordinates.
        assertTrue(host.runUntil(() -> host.external.size() == 1));
        Intent directions = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?daddr=37.5039,15.0905", directions.getDataString());

        assertTrue(host.tap("https://www.palazzo-platamone.example/mostra-etna"));
        host.shows("Dal " + day.format(LocalDate.now().minusDays(10)) + " al " + day.format(LocalDate.now().plusDays(30)),
                "9:00 - 19:00", "8 euro", "https://www.palazzo-platamone.example/mostra-etna",
                "Archivio dell'Osservatorio Etneo");
        // The website is not the app's: it goes to the browser.
        assertTrue(host.runUntil(() -> host.external.size() == 2));
        // The website's intent comes second, after the directions one.
        assertEquals("https://www.palazzo-platamone.example/mostra-etna", host.external.get(1).getDataString());
    }

    @Test
    public void aFilmShowsItsCardAndRoomsAndPlaysItsTrailer() {
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // Index 2 of the bottom bar holds the channels list, where the Cinema row is.
        tabs.getTabAt(2).view.performClick();
        host.settle(5000);
        RecyclerView channels = main.findViewById(AppResources.id.fragment_channel_recycler);
        assertTrue(host.runUntil(() -> channels.getAdapter() != null && channels.getChildCount() > 0));
        assertTrue(host.tap("Cinema"));
        FilmsActivity films = host.follow(FilmsActivity.class);
        // Each link of the chain is checked in turn, so none of them is dereferenced while it is
        // still null.
        assertTrue(host.runUntil(() -> films.filmsFragment != null && films.filmsFragment.adapter != null
                && !films.filmsFragment.adapter.items.isEmpty() && films.findViewById(AppResources.id.click_view) != null));
        // The first film of the list, the newest.
        films.findViewById(AppResources.id.click_view).performClick();
        ContentActivity film = host.follow(ContentActivity.class);
        assertEquals("7202", film.getContentId());
        host.shows("Tutti a casa di nonna Pina");
        // contains on the joined list of texts matches the director line even when it is only part
        // of a longer text.
        assertTrue(host.screenTexts().toString().contains("Regia: Gianni Russo"));
        // The play button over the trailer playing in the card.
        View play = ((View) film.findViewById(R.id.film_image).getParent()).findViewById(AppResources.id.play_button_container);
        // Tapping the first room opens the list of rooms together with their showtimes.
        assertTrue(host.tap("Cinema Alfieri"));
        host.shows("Nelle sale", "Multisala Planet", "16:30 18:45 21:15", "Cinema Alfieri", "20:00");

        play.performClick();
        VideoFullscreenActivity trailer = host.follow(VideoFullscreenActivity.class);
        // The trailer's path reaches the fullscreen player as the videoPath extra.
        assertEquals("https://www.local-news.example/~media/mp4-sd/57202/trailer.mp4",
                trailer.getIntent().getStringExtra("videoPath"));
    }

    /** Starts the main screen and opens the article of the home showing that title. */
    private ContentActivity openFromHome(String title) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return openArticle(title);
    }

    /** Opens the article of the home showing that title, once the article is on screen. */
    private ContentActivity openArticle(String title) {
        // Whatever title is wanted, the wait is for the home's headline, as the sign that the home
        // list has loaded.
        host.shows("Etna, nuova fontana di lava: voli sospesi per alcune ore");
        assertTrue(host.tap(title));
        ContentActivity article = host.follow(ContentActivity.class);
        // adapter is set only once the article's data has arrived; the title is checked after
        // that.
        assertTrue(host.runUntil(() -> article.adapter != null));
        host.shows(title);
        return article;
    }

    private static List<String> titles(List<ContentDetails> contents) {
        List<String> titles = new ArrayList<>();
        for (ContentDetails content : contents) {
            titles.add(content.getTitle());
        }
        return titles;
    }
}
