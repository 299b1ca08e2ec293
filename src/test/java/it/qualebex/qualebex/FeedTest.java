/*
 * Drives the feed tab of MainActivity against the AppServer's store, asserting both what the
 * screen shows and what the store records after each action. feedTab signs a store user in, opens
 * the feed tab and, for user 42, passes the prompts and waits for a first page. card scrolls the
 * list, letting further pages load, until the card for a given action and item is bound, and
 * topMenu opens that card's menu sheet. The static feature-discovery flags are set as shown at
 * start, and the wizard's static flags are reset afterwards. All waits run the main looper through
 * AppHost.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import backend.AppServer;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.feed.holder.FeedHolder;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The feed tab, signed in as the stand-in's user 42: its cards of every kind from the store
 * (a follow notice, comments, articles of the user's district and the community's report, event,
 * ads and discussions), a second page as the list nears its end, the zone and add-content prompts;
 * a guest's sign-in prompt and the onboarding of a user who has not set up the feed. A card's
 * menu: the author followed, blocked and unblocked, the content reported with a reason, one's
 * own item deleted (only one's own menu offers it), an article's card saved, and a card opening
 * its author's profile and its content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // Marking both tips as already shown keeps them from covering the feed.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
        // The wizard's flags are static, as a process keeps them.
        FeedFragment.setIsNeedWizard(false);
        MainAppLauncher.setShowFeedWizard(false);
    }

    @Test
    public void feedTabShowsTheCommunityOfTheUsersZone() {
        FeedFragment feed = feedTab("42");
        host.shows("Marco S.", "ha iniziato a seguirti", "Chiara L. ha risposto a Giulia R.");
        Set<FeedModel.FeedModelType> models = EnumSet.noneOf(FeedModel.FeedModelType.class);
        Set<FeedModel.FeedAction> actions = EnumSet.noneOf(FeedModel.FeedAction.class);
        // Scrolling to the last item makes the feed ask for its next page. The wait then needs
        // pageNumber to be at least 2, no load in flight and more than ten items.
        feed.recycler.scrollToPosition(feed.adapter.getItemCount() - 1);
        assertTrue(host.runUntil(() -> feed.pageNumber >= 2 && !feed.loadingMore && feed.adapter.getItemCount() > 10));
        // EnumSets keep one entry per type and action, so the checks below only require that each
        // kind appears at least once among the loaded items.
        for (FeedModel item : feed.adapter.items) {
            models.add(item.getFeedModel());
            actions.add(item.getFeedAction());
        }
        assertTrue(models.containsAll(EnumSet.of(FeedModel.FeedModelType.CONTENT, FeedModel.FeedModelType.EVENT,
                FeedModel.FeedModelType.PRODUCT, FeedModel.FeedModelType.DISCUSSION)));
        assertTrue(actions.containsAll(EnumSet.of(FeedModel.FeedAction.SUBSCRIBE, FeedModel.FeedAction.COMMENT,
                FeedModel.FeedAction.ITEM, FeedModel.FeedAction.PUBLISH)));

        feed.fab.performClick();
        host.shows("Discussione", "Segnalazione", "Annuncio", "Evento");
        // "Chiudi" closes the add-content sheet opened by the fab, so the zone row under it can be
        // tapped.
        assertTrue(host.tap("Chiudi"));
        assertTrue(host.tap("Centro Modifica"));
        host.follow(EditZoneActivity.class);
    }

    @Test
    public void guestIsAskedToSignIn() {
        feedTab(null);
        host.shows("Accedi");
        assertTrue(host.tap("Accedi"));
        host.follow(SignActivity.class);
    }

    @Test
    public void userWithoutPreferencesGetsTheWizard() {
        FeedFragment feed = feedTab("53");
        host.follow(FeedWizardActivity.class);
        // Under the wizard the feed shows its onboarding, whose button opens the wizard again.
        assertEquals(View.VISIBLE, feed.onboardContainer.getVisibility());
        feed.onboardContainer.findViewById(AppResources.id.feed_onboard_confirm_btn_container).performClick();
        host.follow(FeedWizardActivity.class);
    }

    @Test
    public void menuFollowsBlocksAndReportsAnotherUsersItem() {
        FeedFragment feed = feedTab("42");
        topMenu(feed, "6003");
        host.shows("Segui utente", "Blocca utente", "Segnala contenuto");
        assertFalse(host.screenTexts().contains("Elimina"));
        assertTrue(host.tap("Segui utente"));
        // The check uses equality rather than contains, so it also fails if the follow added or
        // dropped any other subscription.
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("user:52", "user:53"))));

        host.settle(2000);
        topMenu(feed, "6003");
        // Reopening the menu of the same card must now offer to unfollow, which shows the card
        // took up the new follow.
        host.shows("Non seguire pi\u00f9");
        assertTrue(host.tap("Segnala contenuto"));
        host.shows("Spam o scam/truffa");
        assertTrue(host.tap("Spam o scam/truffa"));
        // The store keys reports by reporter id, with the chosen reason as the value.
        assertTrue(host.runUntil(() -> server.store.itemReportsOf("6003").equals(Map.of("42", "Spam o scam/truffa"))));
        // Its result is not asserted: the toast is only waited for, so a missed toast does not
        // fail the test.
        host.runUntil(() -> "Grazie, la segnalazione \u00e8 stata inviata".equals(AppHost.latestToast()));

        host.settle(2000);
        topMenu(feed, "6003");
        // The taps are retried inside runUntil because the sheet's entry and the confirm dialog
        // appear only after the looper has run.
        assertTrue(host.runUntil(() -> host.tap("Blocca utente")));
        assertTrue(host.runUntil(() -> host.tap("Conferma blocco")));
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").equals(Set.of("55", "53"))));
        // Once its author is blocked the card leaves the list, and positionOf then returns -1.
        assertTrue(host.runUntil(() -> positionOf(feed, "6003") < 0));
    }

    @Test
    public void onlyOnesOwnItemCanBeDeleted() {
        FeedFragment feed = feedTab("42");
        topMenu(feed, "6006");
        host.shows("Elimina");
        assertFalse(host.screenTexts().contains("Segui utente"));
        assertTrue(host.tap("Elimina"));
        assertTrue(host.runUntil(() -> host.tap("Conferma eliminazione")));
        // Both the store and the adapter must lose 6006. The check on 6003 shows that the deletion
        // removed only the chosen item.
        assertTrue(host.runUntil(() -> !server.store.feedItemIds().contains("6006") && positionOf(feed, "6006") < 0));
        assertTrue(server.store.feedItemIds().contains("6003"));
    }

    @Test
    public void articleCardIsSavedFromItsMenu() {
        FeedFragment feed = feedTab("42");
        topMenu(feed, FeedModel.FeedAction.ITEM, "7301");
        assertTrue(host.tap("Salva nei preferiti"));
        assertTrue(host.runUntil(() -> server.store.likesOf("42").contains("7301")));
    }

    @Test
    public void cardOpensItsAuthorsProfileAndItsContent() {
        FeedFragment feed = feedTab("42");
        FeedHolder card = card(feed, FeedModel.FeedAction.PUBLISH, "6002");
        card.userInfoContainer.performClick();
        PublicProfileActivity profile = host.follow(PublicProfileActivity.class);
        assertEquals("52", profile.getAuthorId());
        card.itemView.performClick();
        host.follow(ContentActivity.class);
        host.shows("Letture per bambini alla biblioteca di quartiere");
    }

    /** The main screen with the user of the store signed in (null: a guest), on the feed tab, its tip passed. */
    private FeedFragment feedTab(String userId) {
        // A null user id starts the main screen with no session, as a guest.
        MainActivity main = host.startMain(userId == null ? null : server.store.signIn(userId));
        host.settle(8000);
        // The wait that follows asserts that this tap made FeedFragment the current fragment.
        host.tapAt(216, 1224);
        assertTrue(host.runUntil(() -> main.getCurrentFragment() instanceof FeedFragment));
        FeedFragment feed = (FeedFragment) main.getCurrentFragment();
        // Only user 42 is taken through the feed prompts and the zone choice. For any other user
        // the fragment is returned as soon as it is current.
        if ("42".equals(userId)) {
            assertTrue(host.runUntil(() -> host.tap("Il tuo feed")));
            assertTrue(host.runUntil(() -> host.tap("Scegli la tua zona")));
            // Waiting for a non-empty adapter with no load in flight lets callers search a
            // complete first page.
            assertTrue(host.runUntil(() -> feed.adapter.getItemCount() > 0 && !feed.loadingMore));
        }
        return feed;
    }

    /** Taps the menu of the card of that feed item and waits for the sheet. */
    private void topMenu(FeedFragment feed, String itemId) {
        // Cards given without an action are looked up as PUBLISH cards.
        topMenu(feed, FeedModel.FeedAction.PUBLISH, itemId);
    }

    private void topMenu(FeedFragment feed, FeedModel.FeedAction action, String itemId) {
        card(feed, action, itemId).profileTopMenu.performClick();
        MainActivity main = (MainActivity) feed.getActivity();
        // The menu counts as open only once the sheet's behavior reports STATE_EXPANDED, so later
        // taps find its entries on screen.
        assertTrue(host.runUntil(() -> main.getFeedSheetDialog().getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED));
    }

    /** The card of that action on that item, on screen, scrolled down to as the next pages come. */
    private FeedHolder card(FeedFragment feed, FeedModel.FeedAction action, String itemId) {
        assertTrue(host.runUntil(() -> {
            // The list is scrolled to its end only while no page is loading, so each poll asks for
            // at most one more page. If the item never appears, runUntil gives up and the
            // assertion fails.
            if (positionOf(feed, action, itemId) < 0 && !feed.loadingMore) {
                feed.recycler.scrollToPosition(feed.adapter.getItemCount() - 1);
            }
            return positionOf(feed, action, itemId) >= 0;
        }));
        int position = positionOf(feed, action, itemId);
        feed.recycler.scrollToPosition(position);
        // Settling lets the recycler lay out the row it scrolled to.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        host.settle(1000);
        return (FeedHolder) feed.recycler.findViewHolderForAdapterPosition(position);
    }

    private static int positionOf(FeedFragment feed, String itemId) {
        return positionOf(feed, FeedModel.FeedAction.PUBLISH, itemId);
    }

    private static int positionOf(FeedFragment feed, FeedModel.FeedAction action, String itemId) {
        // The adapter's list is copied first, so a page arriving during the scan cannot change the
        // list being indexed.
        List<FeedModel> items = new ArrayList<>(feed.adapter.items);
        for (int i = 0; i < items.size(); i++) {
            // A card matches only when both its action and its content id match, so the same item
            // under another action, such as a COMMENT card, is not taken.
            if (items.get(i).getFeedAction() == action && itemId.equals(items.get(i).getContentId().getId())) {
                return i;
            }
        }
        return -1;
    }
}
