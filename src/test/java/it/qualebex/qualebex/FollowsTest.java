/*
 * Exercises the subscription screens with users of the AppServer's store signed in through
 * AppHost.startMain. These are the three-step feed wizard, the zone screen with its ordering
 * options, and the followed, blocked and searched users. Each action in the UI is followed by a
 * wait on what the store records (subscriptions, blocks, wizard completion), so the tests check
 * the requests sent and not only the screen. openUsers is the shared way into the users screen: it
 * goes through the settings tab and waits until both the followed list and the single blocked user
 * are loaded. The feature-discovery flags are set as shown, and the feed's static wizard flag is
 * reset after each test.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.ui.activities.EditFollowActivity;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

/**
 * The feed's subscription wizard in its three steps, the feed's zone screen and its rows,
 * the followed and blocked users, against the stand-in's store, signed in as its user 42 (the wizard
 * as user 53, who has not set up his feed).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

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
        // The completed wizard leaves the feed a flag, which a new process of the app starts without.
        FeedFragment.setIsNeedWizard(false);
    }

    @Test
    public void theWizardFollowsInEachStepAndCompletes() {
        // Salvo P. has not set up his feed yet.
        MainActivity main = signIn("53");
        FeedWizardActivity.open(main);
        FeedWizardActivity wizard = host.follow(FeedWizardActivity.class);
        // Local topics first: a tap follows one, a second tap unfollows it.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Cronaca")));
        host.shows("Scegli gli argomenti che ti interessano.", "Cronaca", "Inchieste");
        assertTrue(host.tap("Cronaca"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("53").contains("category:cronaca")));
        // A second tap on the same topic must remove the subscription again, which shows the
        // topics toggle.
        assertTrue(host.tap("Cronaca"));
        assertTrue(host.runUntil(() -> !server.store.subscriptionsOf("53").contains("category:cronaca")));
        assertTrue(host.tap("Inchieste"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("53").contains("category:inchieste")));
        assertTrue(host.tap("Conferma"));

        // The national portal's topics.
        assertEquals(1, wizard.step);
        host.shows("Scegli i canali da seguire.", "Spettacoli");
        assertTrue(host.tap("Spettacoli"));
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("53").contains("category:spettacoli")));
        assertTrue(host.tap("Conferma"));

        // The zones: the districts and the towns, each with its follow button.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Ognina")));
        host.shows("Scegli le zone da seguire.", "Centro", "Ognina", "Acireale");
        // The first "Segui" on screen is tapped. Its label turning into "Non seguire più" shows
        // that the zone was followed.
        assertTrue(host.tap("Segui"));
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Non seguire pi\u00f9")));
        assertTrue(host.tap("Salva"));
        // Both must hold: the wizard finishes itself and the store records completion for user 53.
        assertTrue(host.runUntil(() -> wizard.isFinishing() && server.store.wizardCompletedBy("53")));

        // Once completed, the wizard closes as soon as it opens.
        FeedWizardActivity.open(main);
        FeedWizardActivity again = host.follow(FeedWizardActivity.class);
        // isFinishing is polled because the finish happens only after the looper runs, not during
        // follow.
        assertTrue(host.runUntil(again::isFinishing));
    }

    @Test
    public void theFeedZoneIsChosenAndItsRowsOpenTheFollows() {
        MainActivity main = signIn("42");
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // Tab index 1 leads to the screen with the zone row that is tapped below.
        tabs.getTabAt(1).view.performClick();
        host.settle(3000);
        assertTrue(host.tap("Centro Modifica"));
        EditZoneActivity zone = host.follow(EditZoneActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Pi\u00f9 commentati")));
        host.shows("Modifica zona", "Gestisci i contenuti", "Gestisci gli utenti", "Pi\u00f9 recenti", "Pi\u00f9 commentati");
        assertTrue(host.tap("Pi\u00f9 commentati"));
        // The choice is read back from the session's stored subscription options, whose name must
        // become "commentati".
        assertTrue(host.runUntil(() -> "commentati".equals(zone.session.getSubscriptionOptions(zone).getName())));
        // The first option's model must no longer be checked once the second has been chosen.
        assertFalse(zone.zoneAdapter.options.get(0).isChecked());
        // The options are bound again after the choice: both rows are waited for.
        assertTrue(host.runUntil(() -> zone.zoneRecycler.findViewHolderForAdapterPosition(0) != null
                && zone.zoneRecycler.findViewHolderForAdapterPosition(1) != null
                && radio(zone, 1).isChecked() && !radio(zone, 0).isChecked()));

        assertTrue(host.tap("Gestisci i contenuti"));
        host.follow(EditFollowActivity.class);
        host.settle(3000);
        // back() returns to the zone screen, whose "Gestisci gli utenti" row is tapped next.
        host.back();
        assertTrue(host.runUntil(() -> host.tap("Gestisci gli utenti")));
        host.follow(EditUserFollowActivity.class);
    }

    @Test
    public void followedAndBlockedUsersAreUnfollowedAndUnblocked() {
        EditUserFollowActivity users = openUsers();
        // Chiara L. is followed, the others suggested; Rosario G., blocked, is in the other tab.
        host.shows("Seguiti", "Bloccati", "Chiara L.", "Non seguire pi\u00f9", "Marco S.", "Segui");
        // Blocked users are listed in the second tab, so the blocked user's name must not be among
        // the first tab's texts.
        assertFalse(host.screenTexts().contains("Rosario G."));
        assertTrue(host.tap("Non seguire pi\u00f9"));
        assertTrue(host.runUntil(() -> !server.store.subscriptionsOf("42").contains("user:52")));
        // Her row offers to follow her again.
        followsList(users).findViewHolderForAdapterPosition(0).itemView.findViewById(AppResources.id.item_follow_btn_container).performClick();
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").contains("user:52")));

        assertTrue(host.tap("Bloccati"));
        ViewPager pager = users.findViewById(AppResources.id.edit_dislike_pager);
        // Tapping the tab only starts the page change, so the tap on "Bloccato" is retried until
        // the pager is at index 1 and the button is found.
        assertTrue(host.runUntil(() -> pager.getCurrentItem() == 1 && host.tap("Bloccato")));
        // Unblocking the only blocked user leaves user 42's blocked set empty.
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").isEmpty()));
        host.shows("Rosario G.", "Blocca utente");
        assertTrue(host.tap("Blocca utente"));
        // Blocking again from the same row restores exactly the one blocked id.
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").equals(Set.of("55"))));
    }

    @Test
    public void aSearchFindsUsersByNameAndAnEmptyOneNone() {
        EditUserFollowActivity users = openUsers();
        // The search field is inside the pager's first child page.
        EditText search = ((ViewGroup) users.<ViewPager>findViewById(AppResources.id.edit_dislike_pager).getChildAt(0))
                .findViewById(AppResources.id.search_edit);
        search.setText("Sal");
        // Search results replace the search adapter's feeds: "Sal" must match exactly one user and
        // "Zz" none.
        assertTrue(host.runUntil(() -> users.searchAdapter.followAdapter.feeds.size() == 1));
        host.shows("Salvo P.", "Segui");
        search.setText("Zz");
        assertTrue(host.runUntil(() -> users.searchAdapter.followAdapter.feeds.isEmpty()));
    }

    @Test
    public void aUserRowOpensTheProfile() {
        EditUserFollowActivity users = openUsers();
        // Chiara L.'s picture, her initials without one.
        followsList(users).findViewHolderForAdapterPosition(0).itemView.findViewById(AppResources.id.item_follow_profile_picture_placeholder_empty).performClick();
        PublicProfileActivity profile = host.follow(PublicProfileActivity.class);
        // The profile screen receives the author id through the "comment-author-id" extra.
        assertEquals("52", profile.getIntent().getStringExtra("comment-author-id"));
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Insegnante, volontaria alla biblioteca del centro.")));
    }

    /** Opens the followed and blocked users from the settings' row, once both lists are loaded. */
    private EditUserFollowActivity openUsers() {
        MainActivity main = signIn("42");
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // Tab index 4 is the one whose screen carries the "Gestisci gli utenti" row.
        tabs.getTabAt(4).view.performClick();
        host.settle(3000);
        assertTrue(host.tap("Gestisci gli utenti"));
        EditUserFollowActivity users = host.follow(EditUserFollowActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Chiara L.")
                && users.searchAdapter.dislikeAdapter != null && users.searchAdapter.dislikeAdapter.users.size() == 1));
        return users;
    }

    /** The radio button of the zone screen's option at that position. */
    private static CompoundButton radio(EditZoneActivity zone, int position) {
        // Throws a NullPointerException if the row at that position is not bound, so callers check
        // the holder first.
        return zone.zoneRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(AppResources.id.edit_zone_radio);
    }

    /** The list of the followed and suggested users, the first tab's. */
    private static RecyclerView followsList(EditUserFollowActivity users) {
        return ((ViewGroup) users.<ViewPager>findViewById(AppResources.id.edit_dislike_pager).getChildAt(0))
                .findViewById(AppResources.id.edit_follow_recycler);
    }

    /** Starts the main screen and signs that user of the store in, as a sign-in does. */
    private MainActivity signIn(String userId) {
        return host.startMain(server.store.signIn(userId));
    }
}
