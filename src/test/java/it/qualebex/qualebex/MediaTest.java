package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.GalleryActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.VerticalVideoFullScreenActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.HeadHolder;
import it.qualebex.qualebex.ui.content.scroll.RecyclerContentAdapter;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.fragments.blocks.InfographicGalleryFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen gallery swipes through the images of an article's gallery and of the home's
 * photo block; a video starts full screen in the player, from the single and the vertical
 * video blocks, with the stand-in's file, and from an article's head, which shows the video's
 * cover until tapped; embedded HTML in an article and the custom HTML
 * block load in their web views, and a link in them goes out to the browser; the
 * infographic's description opens in the content sheet, and the social blocks open their photo
 * and their video full screen; a podcast plays in the bottom player, which stays on the next
 * screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaTest {

    private static final String PORTAL = "www.portal-one.example";

    private AppServer server;
    private AppHost host;
    private MainActivity main;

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
    public void theGallerySwipesThroughTheImagesOfAnArticleAndOfThePhotoBlock() {
        BlockPagerFragment home = startHome();
        View photos = page(home, "photos");

        // An image of the block opens the block's images at that one.
        tapView(photos.findViewById(AppResources.id.image_three));
        GalleryActivity blockGallery = host.follow(GalleryActivity.class);
        assertEquals(4, blockGallery.images.size());
        host.shows("3 / 4");
        back(main);

        // The gallery item's article shows its photos in a strip; one opens them full screen.
        assertTrue(host.tap("Sfoglia la galleria"));
        ContentActivity article = host.follow(ContentActivity.class);
        host.shows("Le foto dei lettori");
        RecyclerView strip = article.findViewById(AppResources.id.view_gallery).findViewById(AppResources.id.recycler);
        assertTrue(host.runUntil(() -> strip.getChildCount() > 1 && strip.getChildAt(1).getWidth() > 0));
        // The article scrolled up to its end, the strip clear of the bar at the bottom.
        host.swipe(360, 900, 360, 400);
        host.settle(2000);
        tapView(strip.getChildAt(1));
        GalleryActivity gallery = host.follow(GalleryActivity.class);
        assertEquals(4, gallery.images.size());
        assertTrue(gallery.images.get(0).getUri().endsWith("/sant-agata-cerei.jpg"));
        host.shows("2 / 4");
        host.settle(2000);
        host.swipe(600, 640, 100, 640);
        host.shows("3 / 4");
    }

    @Test
    public void aVideoPlaysFullScreenFromTheVideoBlocks() {
        BlockPagerFragment home = startHome();
        View single = page(home, "video-single");
        tapView(single.findViewById(AppResources.id.play_button_container));
        VideoFullscreenActivity video = host.follow(VideoFullscreenActivity.class);
        assertTrue(video.getIntent().getStringExtra(VideoFullscreenActivity.VIDEO_PATH_KEY)
                .endsWith("/~media/mp4-sd/51501/etna-colata-elicottero.mp4"));
        // The player has read the stand-in's file, thirty seconds long, and plays it.
        assertTrue(host.runUntil(() -> video.player.isPlaying()));
        assertEquals(30000, video.player.player.getDuration());
        back(main);

        View vertical = page(home, "video-vertical");
        tapView(vertical.findViewById(AppResources.id.fullscreen_btn_container));
        VerticalVideoFullScreenActivity upright = host.follow(VerticalVideoFullScreenActivity.class);
        assertTrue(host.runUntil(() -> upright.player.isPlaying()));
        assertEquals(30000, upright.player.player.getDuration());
    }

    @Test
    public void anArticlesVideoShowsItsCoverAndPlaysFullScreen() {
        ContentActivity article = (ContentActivity) host.open("https://www.local-news.example/cronaca/etna-colata-elicottero.html");
        host.shows("Etna, le immagini della colata dall'elicottero");
        RecyclerView body = article.findViewById(AppResources.id.comments_recycler);
        HeadHolder[] head = new HeadHolder[1];
        assertTrue(host.runUntil(() -> (head[0] = (HeadHolder) body.findViewHolderForAdapterPosition(0)) != null
                && head[0].headController.adapter != null));
        host.settle(2000);
        // Not an upright video, it shows its cover and stays still until tapped.
        assertFalse(head[0].headController.adapter.items.get(0).player.player.getPlayWhenReady());
        tapView(head[0].itemView.findViewById(AppResources.id.play_button_container));
        VideoFullscreenActivity video = host.follow(VideoFullscreenActivity.class);
        assertTrue(host.runUntil(() -> video.player.isPlaying()));
    }

    @Test
    public void embeddedHtmlLoadsInItsWebViewAndItsLinksGoOut() {
        BlockPagerFragment home = startHome();
        View html = page(home, "custom-html");
        WebView block = html.findViewById(AppResources.id.web_view);
        assertTrue(host.runUntil(() -> loaded(block).contains("Elezioni comunali")));
        follow(block, "https://www.comune-catania.example/elezioni/");

        // An article's embedded post loads in the web view for social posts.
        ContentActivity article = (ContentActivity) host.open("https://www.local-news.example/cronaca/via-etnea-lavori-marciapiede.html");
        host.shows("Via Etnea, al via i lavori per il nuovo marciapiede");
        WebView[] social = new WebView[1];
        // It comes after the rest of the body.
        RecyclerView body = article.findViewById(AppResources.id.comments_recycler);
        assertTrue(host.runUntil(() -> body.getAdapter() != null && body.getAdapter().getItemCount() > 10));
        body.scrollToPosition(((RecyclerContentAdapter) body.getAdapter()).items.size() - 1);
        assertTrue(host.runUntil(() -> (social[0] = article.findViewById(AppResources.id.social_web_view)) != null
                && loaded(social[0]).contains("Il cantiere di via Etnea visto dall'alto")));
        follow(social[0], "https://www.instagram.com/p/cantiere-via-etnea/");
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp-xhdpi")
    public void theInfographicOpensItsSheetAndSocialPostsOpenFullScreen() {
        BlockPagerFragment home = startHome();
        page(home, "info-carousel");
        InfographicGalleryFragment infographic = (InfographicGalleryFragment) home.adapter.getFragment(home.viewPager.getCurrentItem());
        // On a short phone the description does not fit under the images: cropped, it ends in
        // "altro", and a tap shows it whole in the content sheet.
        assertTrue(host.runUntil(() -> infographic.bodyView.hasOnClickListeners()));
        assertTrue(infographic.bodyView.getText().toString().endsWith("... altro"));
        tapView(infographic.bodyView);
        assertTrue(host.runUntil(() -> main.getBottomContentSheetDialog().sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED));
        assertEquals("Il centro supera il 60 per cento, le periferie restano sotto il 30.",
                main.getBottomContentSheetDialog().bodyView.getText().toString());

        View photo = page(home, "social-image");
        tapView(photo.findViewById(AppResources.id.image_view));
        GalleryActivity gallery = host.follow(GalleryActivity.class);
        assertTrue(gallery.images.get(0).getUri().contains("/duomo-illuminato."));
        host.shows("1 / 1");
        back(main);

        View video = page(home, "social-video");
        tapView(video.findViewById(AppResources.id.play_button_container));
        VideoFullscreenActivity player = host.follow(VideoFullscreenActivity.class);
        assertTrue(host.runUntil(() -> player.player.isPlaying()));
    }

    @Test
    public void aPodcastPlaysInTheBottomPlayerOnTheNextScreenTooAndCloses() throws Exception {
        ContentActivity article = (ContentActivity) host.open("https://www.local-news.example/cultura/podcast-voci-del-mercato.html");
        host.shows("Ascolta la puntata registrata tra i banchi all'alba.");
        ViewGroup player = article.findViewById(AppResources.id.container);
        assertTrue(host.runUntil(() -> player.getChildCount() > 0 && player.getChildAt(0).isShown()));
        Rect shown = new Rect();
        player.getGlobalVisibleRect(shown);
        // Played, the Spotify embed under the text posts where it is to the app's bridge.
        assertTrue(host.page(shown.centerX(), shown.centerY(), "Android.postMessage {\"type\":\"playback_update\",\"payload\":"
                + "{\"isPaused\":false,\"isBuffering\":false,\"duration\":1200000,\"position\":300000}}"));
        assertTrue(host.runUntil(() -> article.playerViewContainer.isShown()));
        assertEquals(25, BottomPlayerSheetDialog.progressBar.getProgress());

        // The article's tag, under the text.
        assertTrue(host.tap("Leggi altro su"));
        assertTrue(host.tap("Pescheria"));
        ChannelActivity tag = host.follow(ChannelActivity.class);
        assertTrue(host.runUntil(() -> tag.playerViewContainer.isShown()));
        tag.findViewById(AppResources.id.play_button).performClick();
        assertTrue(host.runUntil(() -> !tag.playerViewContainer.isShown()));
        assertNull(BottomPlayerSheetDialog.staticWebView);
    }

    /** The web view's client is handed the link as the page follows it: the link goes out to the browser. */
    private void follow(WebView view, String link) {
        int before = host.external.size();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertTrue(host.runUntil(() -> host.external.size() > before));
        Intent out = host.external.get(before);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(link, out.getDataString());
    }

    /** Starts the main screen and returns the local portal's block pager, the home's first tab. */
    private BlockPagerFragment startHome() {
        main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        BlockPagerFragment[] home = new BlockPagerFragment[1];
        assertTrue(host.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).baseUrl.contains(PORTAL)) {
                    home[0] = (BlockPagerFragment) fragment;
                }
            }
            return home[0] != null && home[0].adapter != null && !home[0].adapter.blocks.isEmpty();
        }));
        return home[0];
    }

    /** Moves the pager to the first block of the type, loading the next pages until it comes, and returns its page. */
    private View page(BlockPagerFragment home, String type) {
        while (!types(home).contains(type)) {
            int before = home.adapter.blocks.size();
            assertTrue(host.runUntil(() -> home.adapter.loadMore && !home.adapter.loading));
            home.viewPager.setCurrentItem(before, false);
            assertTrue(type, host.runUntil(() -> home.adapter.blocks.size() > before));
        }
        // From the block before it, a finger's swipe brings the block on screen.
        int position = types(home).indexOf(type);
        home.viewPager.setCurrentItem(position - 1, false);
        host.settle(2000);
        host.swipe(360, 700, 360, 200);
        assertTrue(host.runUntil(() -> home.viewPager.getCurrentItem() == position && home.adapter.getFragment(position) != null
                && home.adapter.getFragment(position).isResumed()));
        host.settle(2000);
        return home.adapter.getFragment(position).getView();
    }

    private static List<String> types(BlockPagerFragment home) {
        List<String> types = new ArrayList<>();
        for (Block block : home.adapter.blocks) {
            types.add(block.getType());
        }
        return types;
    }

    /** A finger's tap on the middle of the view, where it is on screen. */
    private void tapView(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        host.tapAt(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** Back to the screen once the screen on top has appeared, as a user does. */
    private void back(Activity to) {
        host.settle(5000);
        host.back();
        assertTrue(host.runUntil(() -> host.top() == to));
    }

    /** The HTML last loaded into the web view, "" before any. */
    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
