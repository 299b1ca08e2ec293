/*
 * Exercises the content search, the events list and the films list, each reached from the main
 * screen as a guest, against the server's sample store. The search helper types a query into the
 * channels tab's search box and follows the screen that opens. Every test waits with runUntil
 * until a fragment, its adapter and its contents exist before it reads them, because results
 * arrive asynchronously. The filters screen is shared by search and events. Picking a type there
 * moves the selection away from its all-entry, and confirming sends the choice back to the list.
 * tapRow taps a laid-out row at a real window point, so the tap goes through the same hit-testing
 * a finger would.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.AppServer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.filtered.FilterChoiceActivity;
import it.qualebex.qualebex.ui.filtered.content.SearchContentsActivity;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The content search of the channel explorer with its filters, the events by city and
 * category and the films, against the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // Only the home tooltip flag is set here; none of these tests sets dialogTooltipShown.
        FeatureDiscovery.homeTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void aSearchFindsBothPortalsItemsTheFiltersNarrowThemAndOneOpens() {
        SearchContentsActivity search = search("etna");
        // The fragment and its adapter are created only when results come in, so each is
        // null-checked before the contents are read.
        assertTrue(host.runUntil(() -> search.contentFragment2 != null && search.contentFragment2.adapter2 != null
                && !search.contentFragment2.adapter2.getContents().isEmpty()));
        // The regional portal's items first, those matched in the title before the others, then the national one's.
        assertEquals(Arrays.asList("Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "Etna, le immagini della colata dall'elicottero", "L'Etna innevata vista dal porto",
                "Dossier Etna: vent'anni di eruzioni raccontati dai vulcanologi",
                "Il drago dell'Etna", "Mostra: l'Etna nelle fotografie di un secolo",
                "Etna, l'Ingv alza il livello di allerta sul vulcano"), titles(search.contentFragment2.adapter2.getContents()));

        // The filters: the articles only, newest first.
        search.findViewById(AppResources.id.search_filtered_btn).performClick();
        // The filters screen opens on top of the search, and the search screen is updated when it
        // is confirmed.
        FilterChoiceActivity filters = host.follow(FilterChoiceActivity.class);
        // The filter rows load after the screen opens, so this waits until the article type is
        // listed.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Articolo")));
        assertTrue(host.tap("Pi\u00f9 recenti"));
        assertTrue(host.tap("Articolo"));
        // The badge bounces before it counts.
        assertTrue(host.runUntil(() -> !filters.selectedTypes.contains(filters.allFilter)));
        // Confirming closes the filters; the search reloads and its list shrinks from seven titles
        // to the two articles.
        filters.findViewById(AppResources.id.filter_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> search.contentFragment2.adapter2.getContents().size() == 2));
        assertEquals(Arrays.asList("Etna, nuova fontana di lava: voli sospesi per alcune ore",
                "Etna, l'Ingv alza il livello di allerta sul vulcano"), titles(search.contentFragment2.adapter2.getContents()));

        // A result opens its article.
        tapRow(search.contentFragment2.getRecyclerView(), 1);
        ContentActivity article = host.follow(ContentActivity.class);
        // The article has opened once its title is among the texts on screen.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Etna, nuova fontana di lava: voli sospesi per alcune ore")));
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyState() {
        SearchContentsActivity search = search("vulcanologia marziana");
        // A query with no matches shows the empty-state text, and the adapter holds nothing.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Nessun risultato")));
        assertTrue(search.contentFragment2.adapter2.getContents().isEmpty());
    }

    @Test
    public void todaysEventsNarrowToAnotherDayByItsLabelAndACategoryAndOneOpens() {
        // A null session starts the main screen as a guest; the home's events block appears only
        // after the 5000 ms settle.
        host.startMain(null);
        host.settle(5000);
        // The home's events block opens today's events.
        assertTrue(host.tap("Cosa fare oggi a Catania"));
        EventsActivity events = host.follow(EventsActivity.class);
        // The events fragment, its adapter and the first results all arrive after the screen
        // opens.
        assertTrue(host.runUntil(() -> events.eventsFragment != null && events.eventsFragment.eventsAdapter != null
                && !events.eventsFragment.eventsAdapter.getContents().isEmpty()));
        // Opened from the home, the list starts on the filter named "today", with three events.
        assertEquals("today", events.selectedFilter.getName());
        assertEquals(Arrays.asList("Mostra: l'Etna nelle fotografie di un secolo", "Sagra della mostarda e del ficodindia",
                "Concerto dell'Orchestra del Bellini in piazza Duomo"), titles(events.eventsFragment.eventsAdapter.getContents()));

        // Tomorrow's plays only: the day picked by its label, where today's was checked.
        events.findViewById(AppResources.id.search_filtered_btn).performClick();
        FilterChoiceActivity filters = host.follow(FilterChoiceActivity.class);
        // The day options are loaded before any is tapped.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Domani")));
        // A fixed settle after the labels appear, before the first tap on them.
        host.settle(2000);
        assertTrue(host.tap("Domani"));
        // The category row is tapped as soon as it is on screen; runUntil repeats the tap until it
        // lands.
        assertTrue(host.runUntil(() -> host.tap("Teatro")));
        // The list filter is applied only once the chosen category has replaced the all-entry in
        // selectedTypes.
        assertTrue(host.runUntil(() -> !filters.selectedTypes.contains(filters.allFilter)));
        filters.findViewById(AppResources.id.filter_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> events.eventsFragment.eventsAdapter.getContents().size() == 1));
        // Picking the day by its label changes the selected filter's name from "today" to
        // "tomorrow", with one play left.
        assertEquals("tomorrow", events.selectedFilter.getName());
        assertEquals("Il berretto a sonagli al Teatro Stabile", events.eventsFragment.eventsAdapter.getContents().get(0).getTitle());

        // A tap opens the event.
        tapRow(events.eventsFragment.getRecyclerView(), 0);
        host.follow(ContentActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Teatro Verga")));
    }

    @Test
    public void filmsAreListedSearchedAndOneOpens() {
        MainActivity main = host.startMain(null);
        host.settle(5000);
        // Index 2 is the third tab of the bottom bar, the same tab the search helper uses.
        main.<TabLayout>findViewById(AppResources.id.main_bottom_tabs).getTabAt(2).view.performClick();
        host.settle(5000);
        assertTrue(host.tap("Cinema"));
        FilmsActivity films = host.follow(FilmsActivity.class);
        // Four films are listed before any search.
        assertTrue(host.runUntil(() -> films.filmsFragment != null && films.filmsFragment.adapter != null
                && films.filmsFragment.adapter.items.size() == 4));

        EditText box = films.findViewById(AppResources.id.search_edit);
        box.setText("drago");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which submits
        // the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.runUntil(() -> films.filmsFragment.adapter.items.size() == 1));
        assertEquals("Il drago dell'Etna", films.filmsFragment.adapter.items.get(0).getTitle());

        tapRow(films.filmsFragment.getRecyclerView(), 0);
        host.follow(ContentActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Il drago dell'Etna")));
    }

    /** Taps a row of a list where a finger would, on the row's click overlay. */
    private void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the row is bound and laid out, so
        // this waits for it before reading its position.
        assertTrue(host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The tap lands at the row's horizontal centre, a third of the way down. For example, a
        // row at window (0, 300) that is 720 wide and 240 high is tapped at (360, 380).
        host.tapAt(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 3);
    }

    /** Types the text in the channel explorer's search box and submits it. */
    private SearchContentsActivity search(String text) {
        MainActivity main = host.startMain(null);
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        tabs.getTabAt(2).view.performClick();
        host.settle(5000);
        EditText box = null;
        // The box stays null when no ChannelsFragment is attached, and setText would then throw.
        // If there are several, the last one in the list wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChannelsFragment) {
                box = ((ChannelsFragment) fragment).toolbar.searchEdit;
            }
        }
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting opens the results screen, which is returned once it is in front.
        return host.follow(SearchContentsActivity.class);
    }

    /**
     * Titles keep the adapter's order, so the assertions check the ranking as well as the set of
     * titles.
     */
    private static List<String> titles(List<ContentDetails> contents) {
        List<String> titles = new ArrayList<>();
        for (ContentDetails content : contents) {
            titles.add(content.getTitle());
        }
        return titles;
    }
}
