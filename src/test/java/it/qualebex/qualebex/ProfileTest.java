/*
 * Drives the public profile and the contact-an-author screens against a local AppServer, with the
 * app hosted by AppHost and user 42 of the server's store signed in or absent. Each test opens the
 * main screen first through startMain, which lets the app settle, and then uses it to launch the
 * screen under test. The taps are checked twice: on the screen, through the texts it shows, and on
 * the server, through the sets and message lists its store keeps for user 42. Because setup builds
 * a fresh server and host for every test, no follow, block or message carries over between tests.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.android.material.bottomsheet.BottomSheetBehavior;

import backend.AppServer;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.ui.activities.ContactUserActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;

/**
 * A user's public profile, signed in as the stand-in's user 42: the user's data and activity
 * from the store, the user followed, then blocked from the profile's menu and unblocked; a guest
 * who wants to follow goes to sign-in. The author of an ad contacted from its price card, a
 * message of 512 characters sent, an empty one refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

    private AppServer server;
    private AppHost host;

    /**
     * The server starts before the host so the app can reach it, and both FeatureDiscovery flags
     * are set to true before any screen opens.
     */
    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    /**
     * Teardown runs in the reverse order of setup: the app's host closes first, then the server it
     * talks to.
     */
    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void profileShowsTheUserAndTheirActivityAndFollowsAndBlocks() {
        // The settled main screen is only the context that launches the profile of user 51.
        PublicProfileActivity.startActivity(startMain(true), "51");
        PublicProfileActivity profile = host.follow(PublicProfileActivity.class);
        host.shows("Marco S.", "Fotografo di quartiere, racconto le piazze di Catania.", "Segui",
                "Cassonetti pieni in via Crociferi da tre giorni");
        // His report and his discussion with a video, as the activity's cards come with their reactions.
        assertTrue(host.runUntil(() -> profile.profileFragment.getProfileFeedFragment().adapter.getItemCount() == 2));

        assertTrue(host.tap("Segui"));
        // User 42 already follows user:52, as the guest test below shows, so following 51 must
        // give exactly both entries, not just one.
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("user:52", "user:51"))));
        host.shows("Non seguire pi\u00f9");

        profile.findViewById(AppResources.id.fragment_profile_top_menu).performClick();
        // The profile's menu opens as a bottom sheet, and its rows are tapped only once the sheet
        // reports STATE_EXPANDED.
        assertTrue(host.runUntil(() -> profile.feedSheetDialog.getBottomSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED));
        assertTrue(host.tap("Blocca utente"));
        // The confirmation appears after the first tap, so this tap is retried until its label is
        // on screen.
        assertTrue(host.runUntil(() -> host.tap("Conferma blocco")));
        // User 55 was already blocked by 42, so the set grows from {55} to {55, 51}.
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").equals(Set.of("55", "51"))));
        host.shows("Bloccato", "Hai bloccato questo utente");

        // The button that now reads "Bloccato" unblocks on a tap, which leaves only the earlier
        // block on the server.
        assertTrue(host.tap("Bloccato"));
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").equals(Set.of("55"))));
    }

    @Test
    public void aGuestWhoFollowsGoesToSignIn() {
        // With startMain(false) nobody is signed in, so the follow button has no account to act
        // for.
        PublicProfileActivity.startActivity(startMain(false), "52");
        host.follow(PublicProfileActivity.class);
        host.shows("Chiara L.", "Segui");
        assertTrue(host.tap("Segui"));
        host.follow(SignActivity.class);
        // The guest's tap never reached the store: user 42's subscriptions are still exactly the
        // one they started with.
        assertEquals(Set.of("user:52"), server.store.subscriptionsOf("42"));
    }

    @Test
    public void theAuthorOfAnAdIsContacted() {
        MainActivity main = startMain(true);
        // The ad with id 6003 is opened the same way a feed row opens it, by the content URL built
        // from its id.
        ContentActivity.openFromFeed(ContentCtrl.getContentUrl(null, "6003"), 11, 0, false, "publish-6003", main);
        host.follow(ContentActivity.class);
        host.shows("Vendo bicicletta da citt\u00e0", "\u20ac120");
        assertTrue(host.tap("Contatta l'autore"));
        ContactUserActivity contact = host.follow(ContactUserActivity.class);
        // With the field empty, the counter reads 512, the number of characters still allowed.
        host.shows("Invia un messaggio a Salvo P.", "512");

        // An empty message is not sent.
        assertTrue(host.tap("Conferma"));
        // Nothing is expected to change, so there is no condition to wait for; a fixed settle
        // gives a send time to happen before the store is checked.
        host.settle(2000);
        assertTrue(server.store.messagesTo("53").isEmpty());

        // The phrase is 48 characters long, so 12 copies make 576 characters, and cutting at 512
        // ends 32 characters into the 11th copy, in the middle of a word.
        String text = "Buongiorno, la bicicletta \u00e8 ancora disponibile? ".repeat(12).substring(0, 512);
        contact.messageField.setText(text);
        // At 512 characters the counter falls to 0: it counts what is left, 512 minus the length.
        host.shows("0");
        assertTrue(host.tap("Conferma"));
        // The store records a message as "sender about content: text". Because the cut ends on a
        // letter, trim() leaves the 512 characters unchanged here.
        assertTrue(host.runUntil(() -> server.store.messagesTo("53").equals(List.of("42 about 6003: " + text.trim()))));
        host.shows("Messaggio inviato");
        // A message that was sent also clears the field.
        assertEquals(0, contact.messageField.getText().length());
    }

    /** The main screen, with user 42 of the store signed in or as a guest. */
    private MainActivity startMain(boolean signedIn) {
        // server.store.signIn returns the session that startMain installs, and null gives a guest;
        // the 8000 ms settle lets the main screen finish loading before a screen is launched from
        // it.
        MainActivity main = host.startMain(signedIn ? server.store.signIn("42") : null);
        host.settle(8000);
        return main;
    }
}
