/*
 * Robolectric tests of comments, run against a fresh AppServer whose store holds seeded comments,
 * users, likes and blocks. startMain starts MainActivity signed in with the store's session for
 * user 42 or as a guest. open then opens an article by link and waits until its
 * ScrollContentAndCommentsFragment has loaded its comments. Tests act on the UI and check both the
 * screen and the store's records, waiting with runUntil because posts and loads finish
 * asynchronously. tapIn reaches a button inside a comment row, and verticalVideo pages the home's
 * block pager to the vertical video.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;


import backend.AppServer;

import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The comments under an article, from the stand-in's store, signed in as its user 42:
 * read and posted (the toolbar's button scrolls to them), answered, one's own edited and one
 * copied, liked and unliked, reported with a reason, their author blocked, and a commenter's
 * profile opened. Then a guest sent to sign-in and back, a post that fails and keeps its text,
 * and an article without comments. The comment sheet over the home's vertical video, read and
 * posted to, and a guest's sign-in lock in it. A reply's notification opens its thread, and
 * the thread its article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentsTest {

    /**
     * The article whose comments the store keeps under content id 1002, as the store checks below
     * show.
     */
    private static final String LINK = "https://www.local-news.example/cronaca/via-etnea-lavori-marciapiede.html";
    private static final String CHIARA = "Finalmente! Il marciapiede davanti alla biblioteca era impraticabile.";
    private static final String MINE = "Speriamo finiscano davvero in sei settimane.";
    private static final String SALVO = "E i parcheggi per chi abita in via Etnea? Nessuno ci ha pensato.";
    /**
     * The store's records for 1002 as commentsOn formats them: author id, then "re" and the parent
     * comment's id for a reply, then the text. The second record is user 42's reply to comment
     * 9001, the first one.
     */
    private static final List<String> SEEDED = Arrays.asList("52: " + CHIARA, "42 re 9001: " + MINE, "53: " + SALVO);

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        // Both flags are static, so setting them keeps these tests independent of which tooltips
        // earlier tests showed.
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
    }

    @Test
    public void commentsAreReadAndOneIsPosted() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        // The toolbar's button brings the comments, replies under their comment, on screen.
        assertTrue(host.tap("Commenti"));
        host.shows(CHIARA, "In risposta a  Chiara L.", MINE, SALVO);
        comments.commentEdit.setText("Ci voleva, la via era pericolosa per i passeggini.");
        comments.sendButton.performClick();
        // Waits for a fourth record; the new top-level comment is appended last and carries no
        // "re" part.
        assertTrue(host.runUntil(() -> server.store.commentsOn("1002").size() == 4));
        assertEquals("42: Ci voleva, la via era pericolosa per i passeggini.", server.store.commentsOn("1002").get(3));
        host.shows("Ci voleva, la via era pericolosa per i passeggini.");
        // After a successful post the adapter counts four comments and the input is emptied.
        assertTrue(host.runUntil(() -> comments.adapter.commentsCount == 4));
        assertEquals("", comments.commentEdit.getText().toString());
    }

    @Test
    public void aCommentIsAnswered() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        // The third comment's reply button.
        tapIn(2, AppResources.id.comment_reply_btn);
        host.shows("Salvo P.");
        // The reply toolbar is visible while answering, and the post is then stored as a reply to
        // 9003.
        assertEquals(View.VISIBLE, comments.replyToolbar.getVisibility());
        comments.commentEdit.setText("Ci sono le strisce blu in via Pacini.");
        comments.sendButton.performClick();
        assertTrue(host.runUntil(() -> server.store.commentsOn("1002").size() == 4));
        assertEquals("42 re 9003: Ci sono le strisce blu in via Pacini.", server.store.commentsOn("1002").get(3));
        host.shows("In risposta a  Salvo P.", "Ci sono le strisce blu in via Pacini.");
    }

    @Test
    public void ownCommentIsEditedAndOneIsCopied() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        // Tapping a comment's text opens its menu; the menu appears asynchronously, so the tap on
        // its item is retried.
        assertTrue(host.tap(CHIARA));
        assertTrue(host.runUntil(() -> host.tap("Copia")));
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CHIARA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Only one's own comment offers the edit; its text goes into the input.
        assertTrue(host.tap(MINE));
        assertTrue(host.runUntil(() -> host.tap("Modifica")));
        // The edit fills the input with the comment's text; sending then replaces the record at
        // index 1 rather than appending one, so the count stays 3.
        assertTrue(host.runUntil(() -> comments.commentEdit.getText().toString().equals(MINE)));
        comments.commentEdit.setText("Speriamo finiscano davvero in sei settimane, non di pi\u00f9.");
        comments.sendButton.performClick();
        assertTrue(host.runUntil(() -> server.store.commentsOn("1002").get(1).equals("42 re 9001: Speriamo finiscano davvero in sei settimane, non di pi\u00f9.")));
        assertEquals(3, server.store.commentsOn("1002").size());
        host.shows("Speriamo finiscano davvero in sei settimane, non di pi\u00f9.");
    }

    @Test
    public void aReactionIsToggled() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        // Row 0 is comment 9001, already liked by user 53. The first tap adds 42, the second
        // removes it, and the adapter's count goes back to 1.
        tapIn(0, AppResources.id.comment_like_btn);
        assertTrue(host.runUntil(() -> server.store.commentLikesOf("9001").equals(Set.of("53", "42"))));
        assertTrue(comments.adapter.commentsPresenter.get(0).comment.getLiked());
        tapIn(0, AppResources.id.comment_like_btn);
        assertTrue(host.runUntil(() -> server.store.commentLikesOf("9001").equals(Set.of("53"))));
        assertEquals(1, comments.adapter.commentsPresenter.get(0).comment.getLikesCount());
    }

    @Test
    public void aCommentIsReportedWithAReason() {
        open(LINK, true);
        // Picking a reason sends the report; the store keys reports by the reporter's id, and a
        // toast confirms.
        tapIn(2, AppResources.id.comment_report_btn);
        assertTrue(host.runUntil(() -> host.tap("Spam o scam/truffa")));
        assertTrue(host.runUntil(() -> server.store.reportsOf("9003").equals(Map.of("42", "Spam o scam/truffa"))));
        assertTrue(host.runUntil(() -> "Grazie, la segnalazione \u00e8 stata inviata".equals(AppHost.latestToast())));
    }

    @Test
    public void aBlockedAuthorsCommentsAreHidden() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        assertTrue(host.tap(SALVO));
        assertTrue(host.runUntil(() -> host.tap("Blocca utente")));
        // Blocking adds 53 to user 42's blocked set, which already held 55.
        assertTrue(host.runUntil(() -> server.store.blockedBy("42").equals(Set.of("55", "53"))));
        // The presenter of the third comment is marked ignored locally right away.
        assertTrue(host.runUntil(() -> comments.adapter.commentsPresenter.get(2).comment.isIgnored()));
        // Loaded again, the author's comment comes hidden from the stand-in.
        Object shown = comments.adapter.commentsPresenter;
        // makeRequest reloads the comments; the identity check makes the assertions read the
        // reloaded list, not the one already marked locally.
        comments.makeRequest();
        assertTrue(host.runUntil(() -> comments.adapter.commentsPresenter != shown && comments.adapter.commentsPresenter.get(2).comment.isIgnored()
                && !comments.adapter.commentsPresenter.get(0).comment.isIgnored()));
    }

    @Test
    public void aCommentersNameOpensTheirProfile() {
        open(LINK, true);
        assertTrue(host.tap("Chiara L."));
        PublicProfileActivity profile = host.follow(PublicProfileActivity.class);
        // The profile screen gets the author's id, 52 for the first comment, in its
        // comment-author-id extra.
        assertEquals("52", profile.getIntent().getStringExtra("comment-author-id"));
        host.shows("Chiara L.");
    }

    @Test
    public void aGuestIsSentToSignInAndComesBack() throws Exception {
        ScrollContentAndCommentsFragment comments = open(LINK, false);
        // A guest sees the sign-in lock over the comment input.
        assertEquals(View.VISIBLE, comments.loginLockView.getVisibility());
        assertTrue(host.tap("Accedi"));
        SignActivity sign = host.follow(SignActivity.class);
        // Sign-in is completed directly: the store's session JSON for user 42 becomes a UserModel
        // saved in the session, then onComplete is called; the lock must be gone once the article
        // is back on top.
        UserModel user = new UserModel(new JSONObject(server.store.signIn("42")));
        QualeBexSession.getInstance(sign).updateSessionDetails(sign, user, sign);
        sign.onComplete();
        assertTrue(host.runUntil(() -> host.top() instanceof ContentActivity && comments.loginLockView.getVisibility() == View.GONE));
    }

    @Test
    public void aFailedPostKeepsItsText() {
        ScrollContentAndCommentsFragment comments = open(LINK, true);
        // With the article's host marked down the post fails; the toast, the kept input text and
        // the unchanged SEEDED records show that nothing was stored.
        server.store.setHostDown("www.local-news.example", true);
        comments.commentEdit.setText("Un commento che non parte.");
        comments.sendButton.performClick();
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore sconosciuto".equals(AppHost.latestToast())));
        assertEquals("Un commento che non parte.", comments.commentEdit.getText().toString());
        assertEquals(SEEDED, server.store.commentsOn("1002"));
    }

    @Test
    public void anArticleWithoutCommentsSaysSo() {
        // An article for which the store holds no comments.
        ScrollContentAndCommentsFragment comments = open("https://www.local-news.example/eventi/sagra-del-pistacchio-programma.html", true);
        assertTrue(host.tap("Commenti"));
        // Scrolls to the last item, where the empty message is.
        comments.commentsRecycler.scrollToPosition(comments.adapter.getItemCount() - 1);
        host.shows("Nessun commento");
        assertEquals(0, comments.adapter.commentsCount);
    }

    @Test
    public void theSheetOverTheVerticalVideoListsItsCommentsAndTakesOne() {
        View video = verticalVideo(true);
        BottomCommentSheetDialog sheet = ((MainActivity) host.top()).getCommentSheetDialog();
        video.findViewById(AppResources.id.comment_btn).performClick();
        // Signed in, the sheet opens with three items for video content 1801 and its lock hidden.
        assertTrue(host.runUntil(() -> sheet.isOpened() && sheet.adapter != null && sheet.adapter.getItemCount() == 3));
        host.shows("Le arance rosse della Fiera non hanno rivali.", "Ci vado ogni sabato mattina, che profumo di spezie!");
        assertEquals(View.GONE, sheet.loginLockView.getVisibility());
        sheet.editText.setText("Domenica c'era anche la banda.");
        sheet.sendButton.performClick();
        // The new comment is appended as the third record of content 1801.
        assertTrue(host.runUntil(() -> server.store.commentsOn("1801").size() == 3));
        assertEquals("42: Domenica c'era anche la banda.", server.store.commentsOn("1801").get(2));
        host.shows("Domenica c'era anche la banda.");
        // The video's count below its title counts the new comment.
        TextView count = video.findViewById(AppResources.id.block_single_info);
        // The current text is the assertion's message, shown on failure; the wait lasts until the
        // count reads three.
        assertTrue(count.getText().toString(), host.runUntil(() -> count.getText().toString().equals(" 3 commenti")));
    }

    @Test
    public void aGuestSeesTheSheetsSignInLock() {
        View video = verticalVideo(false);
        BottomCommentSheetDialog sheet = ((MainActivity) host.top()).getCommentSheetDialog();
        video.findViewById(AppResources.id.comment_btn).performClick();
        // For a guest the sheet still lists comments but shows its lock, and Accedi leads to
        // SignActivity.
        assertTrue(host.runUntil(() -> sheet.isOpened() && sheet.loginLockView.getVisibility() == View.VISIBLE));
        host.shows("Le arance rosse della Fiera non hanno rivali.");
        assertTrue(host.tap("Accedi"));
        host.follow(SignActivity.class);
    }

    @Test
    public void aReplysNotificationOpensItsThread() {
        MainActivity main = startMain(true);
        ((View) main.getBottomBarHandler().getTabView(3).getParent()).performClick();
        NotificationsFragment notifications = (NotificationsFragment) main.fragments.get(3);
        // Waits until the first notification has a bound view holder.
        assertTrue(host.runUntil(() -> notifications.recyclerView != null && notifications.recyclerView.findViewHolderForAdapterPosition(0) != null));
        host.shows("La domenica resta una corsa ogni quindici minuti.");
        // The click target inside the first row is its click_view.
        notifications.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(AppResources.id.click_view).performClick();
        host.follow(ContentNotificationActivity.class);
        // The thread of the article, the reply under the user's comment.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("La domenica resta una corsa ogni quindici minuti.")));
        host.shows("Metropolitana, da luned\u00ec cambiano gli orari", "Finalmente corse pi\u00f9 frequenti, ma la domenica?");
        // This link opens the article, whose body text is then waited for.
        assertTrue(host.tap("(leggi articolo)"));
        host.follow(ContentActivity.class);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Corse ogni otto minuti nelle ore di punta e servizio prolungato il sabato.")));
    }

    /** Opens the article of the link, signed in as the store's user 42 or as a guest, once its comments are loaded. */
    private ScrollContentAndCommentsFragment open(String link, boolean signedIn) {
        // host.open must land on a ContentActivity. The wait chains null checks because the
        // adapter and the comments fragment are created after the activity, and commentsLoading
        // must turn false. settle(8000) then lets layout finish before the tests tap rows.
        startMain(signedIn);
        ContentActivity article = (ContentActivity) host.open(link);
        assertTrue(host.runUntil(() -> article.adapter != null && article.adapter.commentableFragment != null
                && ((ScrollContentAndCommentsFragment) article.adapter.commentableFragment).adapter != null
                && !((ScrollContentAndCommentsFragment) article.adapter.commentableFragment).adapter.commentsLoading));
        host.settle(8000);
        return (ScrollContentAndCommentsFragment) article.adapter.commentableFragment;
    }

    /** Starts the main screen, signed in as the store's user 42 or as a guest. */
    private MainActivity startMain(boolean signedIn) {
        // signIn("42") gives the session JSON that the host starts with; null starts a guest.
        return host.startMain(signedIn ? server.store.signIn("42") : null);
    }

    /** The home's vertical video on screen, its block paged to by a finger from the one before, signed in as user 42 or as a guest. */
    private View verticalVideo(boolean signedIn) {
        MainActivity main = startMain(signedIn);
        BlockPagerFragment pager = host.portalHome(main);
        // The first page's blocks, then the loading page brings the second, where the video is.
        int first = pager.adapter.blocks.size();
        // Waits until another page can load and no load is running; showing the loading page at
        // index first then brings the next page.
        assertTrue(host.runUntil(() -> pager.adapter.loadMore && !pager.adapter.loading));
        pager.viewPager.setCurrentItem(first, false);
        // A one-element array, so the lambda can store the index it finds; if several
        // video-vertical blocks exist, the last one wins.
        int[] position = {-1};
        assertTrue(host.runUntil(() -> {
            for (int i = 0; i < pager.adapter.blocks.size(); i++) {
                if (pager.adapter.blocks.get(i).getType().equals("video-vertical")) position[0] = i;
            }
            return position[0] >= 0;
        }));
        pager.viewPager.setCurrentItem(position[0] - 1, false);
        host.settle(2000);
        // The upward swipe from y 700 to 200 moves to the next page, and the wait then requires
        // the video page's fragment to be resumed.
        host.swipe(360, 700, 360, 200);
        assertTrue(host.runUntil(() -> pager.viewPager.getCurrentItem() == position[0] && pager.adapter.getFragment(position[0]) != null
                && pager.adapter.getFragment(position[0]).isResumed()));
        host.settle(2000);
        // The video fragment's root view, where comment_btn and block_single_info are found.
        return pager.adapter.getFragment(position[0]).getView();
    }

    /** Taps the view of that id in the row of the comment at that place in the list, scrolled on screen. */
    private void tapIn(int comment, int viewId) {
        ScrollContentAndCommentsFragment comments = (ScrollContentAndCommentsFragment) ((ContentActivity) host.top()).adapter.commentableFragment;
        // Comment rows start at getFirstCommentPosition, so comment index 0 maps to the first
        // comment row after the rows that precede it.
        int position = comments.adapter.getFirstCommentPosition() + comment;
        comments.commentsRecycler.scrollToPosition(position);
        // Waits until the scrolled-to position is bound to a CommentHolder before clicking inside
        // its view.
        assertTrue(host.runUntil(() -> comments.commentsRecycler.findViewHolderForAdapterPosition(position) instanceof CommentHolder));
        comments.commentsRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }
}
