/*
 * Drives the app under Robolectric against an AppServer started for each test, and checks both the
 * screens and server.store, where the server keeps each user's reactions, likes, dislikes and
 * subscriptions. A test signs a store user in through signIn, which starts MainActivity. It then
 * opens an article by its web link or a scene by a qualebex link, and reaches the screens that
 * follow through AppHost. Server calls finish later than the clicks that cause them, so every
 * store check sits inside host.runUntil, whose result the asserts expect to be true. The
 * FeatureDiscovery flags are set before any screen starts, and @After closes the host before
 * stopping the server.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.activities.BookmarksActivity;
import it.qualebex.qualebex.ui.activities.EditFollowActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.likedislike.DislikeActivity;
import it.qualebex.qualebex.ui.settings.UserDislikesActivity;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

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
 * The heart on an article with its counter, saving an article and the saved list, disabling
 * an article's topics, the disabled topics and the followed contents, in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    /**
     * The roadworks article's web link; host.open turns it into a ContentActivity, and in the
     * store the article is content "1002", the id that the heart and bookmark checks look for.
     */
    private static final String ROADWORKS = "https://www.local-news.example/cronaca/via-etnea-lavori-marciapiede.html";

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server and host, created before any screen is opened.
        server = AppServer.start();
        host = new AppHost();
        // Set before any screen starts, since screens read these flags: true marks the tips over
        // the bottom bar and the bookmark as already shown.
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        // The host is closed first, while the server it talks to is still running.
        host.close();
        server.stop();
    }

    @Test
    public void aHeartIsCountedAndTakenBack() throws Exception {
        signIn("42");
        ContentActivity article = openRoadworks();
        // Three users of the area put a heart on it.
        assertEquals("3", article.toolbarViewController.likeCount.getText().toString());

        // The counter changes on the click itself, 3 to 4, while the store is awaited after it;
        // the second click takes it back to 3 and empties the user's reactions.
        article.toolbarViewController.likeButton.performClick();
        assertEquals("4", article.toolbarViewController.likeCount.getText().toString());
        assertTrue(host.runUntil(() -> server.store.reactionsOf("42").contains("1002")));
        article.toolbarViewController.likeButton.performClick();
        assertEquals("3", article.toolbarViewController.likeCount.getText().toString());
        assertTrue(host.runUntil(() -> server.store.reactionsOf("42").isEmpty()));

        // The footer's heart sends the same.
        article.contentFooter.findViewById(AppResources.id.like_btn).performClick();
        // The toolbar heart was just taken back, so "1002" can only reappear through the footer's
        // like_btn.
        assertTrue(host.runUntil(() -> server.store.reactionsOf("42").contains("1002")));
    }

    @Test
    public void aGuestGoesToSignInForAHeartOrATopic() {
        // Started without signIn, so the article is seen by a guest.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ContentActivity article = openRoadworks();
        // host.follow(SignActivity.class) expects the sign-in screen to open next; the second
        // follow shows the footer's topic button leads there too.
        article.toolbarViewController.likeButton.performClick();
        host.follow(SignActivity.class);
        article.contentFooter.findViewById(AppResources.id.visibility_btn).performClick();
        host.follow(SignActivity.class);
    }

    @Test
    public void aSavedArticleIsListedAndRemoved() throws Exception {
        // Collects the Like carried by each "LIKES_CHANGE" local broadcast; the receiver is
        // registered before signing in, so no broadcast from the bookmark click is missed.
        List<Like> changes = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getParcelableExtra can give null, which is why the later check skips a null last
                // entry.
                changes.add(intent.getParcelableExtra("like"));
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("LIKES_CHANGE"));
        signIn("42");
        ContentActivity article = openRoadworks();
        // The bookmark answers once its state is loaded.
        assertTrue(host.runUntil(() -> !article.likesViewCtrl.findStatus(new ContentId("1002", "")).isLoading()));

        // The same click is checked three ways in turn: the store gains "1002", the message view
        // reads "Aggiunto ai preferiti", and the last broadcast Like is enabled.
        article.contentFooter.findViewById(AppResources.id.bookmark_btn).performClick();
        assertTrue(host.runUntil(() -> server.store.likesOf("42").contains("1002")));
        TextView message = article.findViewById(AppResources.id.message);
        assertTrue(host.runUntil(() -> message.getText().toString().equals("Aggiunto ai preferiti")));
        // The other screens hear of it.
        assertTrue(host.runUntil(() -> !changes.isEmpty() && changes.get(changes.size() - 1) != null
                && changes.get(changes.size() - 1).isEnabled()));

        BookmarksActivity saved = openScene("saved_articles", BookmarksActivity.class);
        // Two results: "1001", already saved for user 42 in the store, and the roadworks just
        // saved.
        host.shows("2 risultati");
        // The last saved first.
        assertEquals(Arrays.asList("1002", "1001"), ids(saved.adapter.getContents()));
        // The bookmark of the first row, the roadworks, once its state is loaded.
        assertTrue(host.runUntil(() -> !saved.adapter.likesViewCtrl.findStatus(new ContentId("1002", "")).isLoading()));
        // Takes the first child with a bookmark_btn, which is the top row, the roadworks; children
        // without one are passed over.
        for (int i = 0; i < saved.recyclerView.getChildCount(); i++) {
            View bookmark = saved.recyclerView.getChildAt(i).findViewById(AppResources.id.bookmark_btn);
            if (bookmark != null) {
                bookmark.performClick();
                break;
            }
        }
        // Removing the roadworks leaves only "1001", so the list is not empty and emptyLayout
        // stays GONE.
        assertTrue(host.runUntil(() -> server.store.likesOf("42").equals(Set.of("1001"))));
        assertEquals(View.GONE, saved.emptyLayout.getVisibility());
    }

    @Test
    public void listsOfAUserWithNothingSavedOrDisabledAreEmpty() throws Exception {
        // User "51" has nothing saved and no disabled topics in the store.
        signIn("51");
        BookmarksActivity saved = openScene("saved_articles", BookmarksActivity.class);
        host.shows("Non hai ancora salvato nessun contenuto");
        assertEquals(View.VISIBLE, saved.emptyLayout.getVisibility());
        // Back to the main screen, which the next scene link reaches.
        host.back();

        UserDislikesActivity disabled = openScene("disabled_arguments", UserDislikesActivity.class);
        // The disabled list arrives from the server later, so its empty layout is awaited, not
        // read at once.
        assertTrue(host.runUntil(() -> disabled.emptyLayout.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aTopicIsDisabledFromAnArticleAndEnabledAgain() throws Exception {
        signIn("42");
        ContentActivity article = openRoadworks();
        // visibility_btn opens DislikeActivity, listing the article's topics: "Cronaca", "Via
        // Etnea" and "Lavori pubblici".
        article.contentFooter.findViewById(AppResources.id.visibility_btn).performClick();
        DislikeActivity dislike = host.follow(DislikeActivity.class);
        host.shows("Cronaca", "Via Etnea", "Lavori pubblici");

        switchOf(dislike, "Via Etnea").performClick();
        // The store keys a disabled tag as "tag:" and the lower-case title, so "Via Etnea" becomes
        // "tag:via etnea".
        assertTrue(host.runUntil(() -> server.store.dislikesOf("42").contains("tag:via etnea")));
        // The second click waits until the first request's progress view is hidden.
        assertTrue(host.runUntil(() -> dislike.progressView.getVisibility() == View.GONE));
        switchOf(dislike, "Via Etnea").performClick();
        assertTrue(host.runUntil(() -> !server.store.dislikesOf("42").contains("tag:via etnea")));
    }

    @Test
    public void aDisabledTopicIsEnabledAgainFromTheList() throws Exception {
        signIn("42");
        UserDislikesActivity disabled = openScene("disabled_arguments", UserDislikesActivity.class);
        // "Pescheria" is user 42's only disabled topic, which is why enabling it leaves the store
        // empty.
        host.shows("Pescheria");
        switchOf(disabled, "Pescheria").performClick();
        assertTrue(host.runUntil(() -> server.store.dislikesOf("42").isEmpty()));
        // It was the last one: the screen closes.
        assertTrue(host.runUntil(disabled::isFinishing));
    }

    @Test
    public void followedContentsFollowATopicAndShowTheBlockedOnes() throws Exception {
        MainActivity main = signIn("42");
        // Gives the main screen time to load before the tabs are touched.
        host.settle(5000);
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        // Tab 4 is the fifth tab, the settings screen in MainScreenTest's tab order.
        tabs.getTabAt(4).view.performClick();
        host.settle(3000);
        assertTrue(host.tap("Non mi interessa"));
        EditFollowActivity follow = host.follow(EditFollowActivity.class);
        host.shows("Argomenti che segui");
        assertTrue(host.tap("Argomenti che segui"));
        host.shows("Cinema siciliano", "Etna", "Lavori pubblici");

        assertTrue(host.tap("Segui"));
        // "user:52" was already followed; the tap on the first "Segui" adds "tag:cinema
        // siciliano".
        assertTrue(host.runUntil(() -> server.store.subscriptionsOf("42").equals(Set.of("user:52", "tag:cinema siciliano"))));
        assertTrue(host.tap("Bloccati"));
        EditFollowFragment topics = (EditFollowFragment) follow.getSupportFragmentManager()
                .findFragmentById(AppResources.id.activity_edit_container);
        // "Bloccati" is pager page 1; the wait ends once its adapter holds the one blocked topic.
        assertTrue(host.runUntil(() -> topics.pager.getCurrentItem() == 1 && topics.adapter.dislikeAdapter.dislikeRows.size() == 1));
        assertEquals("Pescheria", topics.adapter.dislikeAdapter.dislikeRows.get(0).getTitle());
    }

    /** Starts the main screen and signs the user of the stand-in in, as a sign-in does. */
    private MainActivity signIn(String userId) throws Exception {
        // The store's sign-in result is handed to host.startMain, which starts MainActivity with
        // it.
        return host.startMain(server.store.signIn(userId));
    }

    /** Opens the roadworks article from its web link, once it is on screen. */
    private ContentActivity openRoadworks() {
        ContentActivity article = (ContentActivity) host.open(ROADWORKS);
        // The adapter is set once the article has loaded; the toolbar and footer are read only
        // after that.
        assertTrue(host.runUntil(() -> article.adapter != null));
        return article;
    }

    /** Opens the scene from its link, which reaches the running main screen. */
    private <T extends Activity> T openScene(String scene, Class<T> screen) {
        // The scene link goes to the running main screen, which opens the scene's screen, taken by
        // host.follow.
        host.open("qualebex://app/?scene_id=" + scene);
        return host.follow(screen);
    }

    /**
     * Keeps the adapter's order, so the assert on the saved list checks order as well as ids.
     */
    private static List<String> ids(List<ContentDetails> contents) {
        List<String> ids = new ArrayList<>();
        for (ContentDetails content : contents) {
            ids.add(content.getId());
        }
        return ids;
    }

    /** The switch of the row showing that title. */
    private static View switchOf(Activity screen, String title) {
        // Only rows laid out in the recycler are searched; a title scrolled out of view ends in
        // the AssertionError.
        RecyclerView list = screen.findViewById(AppResources.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(AppResources.id.dislike_title);
            if (text.getText().toString().equals(title)) {
                return list.getChildAt(i).findViewById(AppResources.id.dislike_switch);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
