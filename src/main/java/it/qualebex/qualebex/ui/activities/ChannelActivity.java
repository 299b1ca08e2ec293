/*
 * onCreate reads the Channel from the intent and builds only one of two layouts, chosen by the
 * channel type. The fields of the mode not built stay null, and the null checks in onResume,
 * onPause, onBackPressed and onDestroy rely on that. In news mode, loadChannel sends
 * getItemsWithAds requests whose answers come back to this class's onSuccess and onError and are
 * appended to the pager adapter. In map mode, the fragment reports center changes and marker taps
 * back here. mapArticles holds the latest articles, which are used to find and step through them.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.ChannelCtrl;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.dialog.BottomContentSheetDialog;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.common.ImpressionsViewCtrl;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.map.ArticleClickListener;
import it.qualebex.qualebex.ui.map.ChannelMapCallback;
import it.qualebex.qualebex.ui.map.ChannelMapFragment;
import it.qualebex.qualebex.ui.map.ChannelMapViewCtrl;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of the portal. A channel of news is a vertical pager of blocks loaded a page at a
 * time, with the comment, content and audio player sheets of the main screen. A map channel shows
 * its articles as markers around the user's position instead, with a panel for the article picked.
 */
public class ChannelActivity extends PermissionsActivity implements CoreController.ParsedResponse<List<Block>>,
        LikesViewCtrl.LikesContainer, BottomPlayerSheetListener, ChannelMapCallback, ArticleClickListener,
        ChannelMapViewCtrl.OnActionListener {

    /**
     * Key under which start stores the Parcelable channel and onCreate reads it back.
     */
    public static final String CHANNEL_KEY = "channel.key";

    public Channel channel;
    public ChannelCtrl channelCtrl;
    public QualeBexSession session;

    // Channel of news
    public ViewPager2 viewPager;
    public ChannelOrBlockPagerAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public View progressView;
    public View retryLayout;
    public ImpressionsViewCtrl impressionsCtrl;
    public LikesViewCtrl likesViewCtrl;
    public BottomCommentSheetDialog commentSheetDialog;
    public BottomContentSheetDialog contentSheetDialog;
    public BottomPlayerSheetDialog playerSheetDialog;
    public View playerViewContainer;
    /**
     * Next page to request; loadChannel resets it to PAGE_START on a reset and onSuccess advances
     * it after every answer.
     */
    public int page = ChannelCtrl.PAGE_START;

    // Map channel
    public ContentCtrl contentCtrl;
    public ChannelMapFragment mapFragment;
    public ChannelMapViewCtrl mapViewCtrl;
    /**
     * Articles of the latest map answer, replaced as a whole each time; onClick looks them up by
     * id and loadItem by position.
     */
    public final List<ContentDetails> mapArticles = new ArrayList<>();

    public static void start(Channel channel, Context context) {
        Intent intent = new Intent(context, ChannelActivity.class);
        intent.putExtra(CHANNEL_KEY, channel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate needs this extra to be present, as start always puts it; the type check just
        // below reads it.
        channel = getIntent().getParcelableExtra(CHANNEL_KEY);
        session = QualeBexSession.getInstance(this);
        channelCtrl = new ChannelCtrl(this);

        if (channel.getChannelType() == Channel.ChannelTypes.MAP_CHANNEL)
            createMap(savedInstanceState);
        else
            createPager();

        ((MainAppLauncher) getApplicationContext()).getAnalytics().trackScreen("Channel " + channel.getName());
    }

    // ------------------------ Channel of news ------------------------

    public final void createPager() {
        setContentView(AppResources.layout.activity_channel);
        CNToolbar.build(this).showBack().setTitle(channel.getTitle(), CNToolbar.GRAVITY_CENTER);

        commentSheetDialog = new BottomCommentSheetDialog(this, (LinearLayout) findViewById(AppResources.id.bottom_sheet_comment_container));
        contentSheetDialog = new BottomContentSheetDialog(findViewById(AppResources.id.bottom_sheet_content_container));
        View progressContainer = findViewById(AppResources.id.progress_container);
        playerViewContainer = findViewById(AppResources.id.player_view_container);
        // The player sheet gets the shared progress container, so it can show the loader while
        // audio is prepared.
        playerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        likesViewCtrl = new LikesViewCtrl(this);
        impressionsCtrl = new ImpressionsViewCtrl((FrameLayout) findViewById(AppResources.id.block_impression));

        progressView = findViewById(AppResources.id.progress);
        retryLayout = findViewById(AppResources.id.retry_layout);
        // A tap on retry and a swipe refresh both reload from the first page.
        retryLayout.setOnClickListener(v -> loadChannel(true));
        swipeRefresh = findViewById(AppResources.id.fragment_block_swipe_refresh);
        swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
        swipeRefresh.setOnRefreshListener(() -> loadChannel(true));

        viewPager = findViewById(AppResources.id.fragment_block_viewpager);
        // The adapter starts on its loading page and asks for the next page from loadChannel.
        adapter = new ChannelOrBlockPagerAdapter(this, this, viewPager, true, 0);
        adapter.setPreloadContainer(AppResources.id.fragment_preload);

        loadChannel(true);
    }

    /**
     * Requests a page of the channel's blocks, the first one when reset.
     */
    public void loadChannel(boolean reset) {
        if (reset) {
            page = ChannelCtrl.PAGE_START;
            retryLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            // A reset empties the pager and turns load-more back on before the request, so only
            // the loading page shows until the first answer.
            adapter.setBlocks(new ArrayList<>());
            adapter.hasToLoadMore(true);
        }

        // Marked before the request, so the loading page does not ask for the same page again.
        adapter.loading = true;
        // The answer arrives in this activity's onSuccess or onError.
        channelCtrl.getItemsWithAds(channel, page, this);
    }

    @Override
    public void onSuccess(List<Block> blocks) {
        progressView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);

        // Ids of every news item on the page are collected so like states are fetched for the
        // whole page in one call.
        ArrayList<ContentId> contentIds = new ArrayList<>();
        for (Block block : blocks) {
            for (BlockItemNews news : block.getNewsItems())
                contentIds.add(new ContentId(news));
        }
        likesViewCtrl.fetchAll(contentIds);

        // The impressions controller gets the new blocks together with the number already held,
        // which is the position the first new block will take.
        adapter.addBlocks(impressionsCtrl.readAndCleanBlocksImpressions(blocks, adapter.blocks.size()));
        // Advanced even for an empty page; the hasToLoadMore(false) that follows stops any further
        // request.
        page++;
        // An empty page is the end of the channel.
        adapter.hasToLoadMore(!blocks.isEmpty());
    }

    @Override
    public void onError(String error) {
        progressView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        // An error turns load-more off; paging resumes only through retry or swipe refresh, which
        // both reset.
        adapter.hasToLoadMore(false);

        // With nothing shown, the retry layout appears; with blocks already shown, a toast keeps
        // them in place.
        if (adapter.blocks.isEmpty())
            retryLayout.setVisibility(View.VISIBLE);
        else
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    public Channel getChannel() {
        return channel;
    }

    public void setScrollEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
    }

    /**
     * True for a signed-in user. Otherwise the sign-in screen opens and false is returned.
     */
    public boolean isSign() {
        boolean isLoggedIn = session.isLoggedIn();
        if (!isLoggedIn) {
            Intent intent = new Intent(this, SignActivity.class);
            // Both sign-in flags are passed as false, and the result comes back under request code
            // 1234.
            intent.putExtra(SignActivity.NAVIGATION_KEY, false);
            intent.putExtra(SignActivity.LOGIN_KEY, false);
            ActivityCompat.startActivityForResult(this, intent, 1234, new Bundle());
        }
        return isLoggedIn;
    }

    @Override
    public LikesViewCtrl getLikesViewCtrl() {
        return likesViewCtrl;
    }

    public BottomCommentSheetDialog getCommentSheetDialog() {
        return commentSheetDialog;
    }

    public BottomContentSheetDialog getBottomContentSheetDialog() {
        return contentSheetDialog;
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheetDialog;
    }

    @Override
    public void onPlaying(boolean playing) {
        // The visibility change goes through runOnUiThread so this works from any calling thread;
        // the adapter call below runs on the caller's thread.
        runOnUiThread(() -> playerViewContainer.setVisibility(View.VISIBLE));
        adapter.onPlayWebPlayer(playing);
    }

    @Override
    public void onPlayerStop() {
        // Stopping uses GONE, while onResume uses INVISIBLE for an inactive player.
        runOnUiThread(() -> playerViewContainer.setVisibility(View.GONE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null in map mode, where no player is built.
        if (playerSheetDialog == null)
            return;

        // If the player sheet reports it is still active, the container shows; otherwise INVISIBLE
        // hides it but keeps its space in the layout.
        if (playerSheetDialog.onResume())
            playerViewContainer.setVisibility(View.VISIBLE);
        else
            playerViewContainer.setVisibility(View.INVISIBLE);
        adapter.onResumeVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null in map mode.
        if (adapter != null)
            adapter.onPauseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Each sheet returns false when it handled the back press itself.
        if (playerSheetDialog != null) {
            // Checked in order player, comment, content; the first sheet that handles the press
            // stops it, and the screen closes only when all three return true. Checking only
            // playerSheetDialog for null is enough because createPager builds all three together.
            if (!playerSheetDialog.onBackPressed()) return;
            if (!commentSheetDialog.onBackPressed()) return;
            if (!contentSheetDialog.onBackPressed()) return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Null in map mode.
        if (likesViewCtrl != null)
            likesViewCtrl.destroy();
        super.onDestroy();
    }

    // ------------------------ Map channel ------------------------

    public final void createMap(@Nullable Bundle savedInstanceState) {
        setContentView(AppResources.layout.activity_channel_map);
        CNToolbar.build(this).showBack().setTitle(channel.getTitle(), CNToolbar.GRAVITY_CENTER);

        contentCtrl = new ContentCtrl(this);
        mapViewCtrl = new ChannelMapViewCtrl(findViewById(AppResources.id.bottom_sheet_map_details));
        mapViewCtrl.setListener(this);

        // On first creation the fragment is added. After a recreation the fragment manager already
        // holds it, so it is looked up instead of being added a second time. The listeners are set
        // on whichever instance results.
        if (savedInstanceState == null) {
            mapFragment = new ChannelMapFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(AppResources.id.fragment_cn_map, mapFragment)
                    .commit();
        } else {
            mapFragment = (ChannelMapFragment) getSupportFragmentManager().findFragmentById(AppResources.id.fragment_cn_map);
        }
        mapFragment.setOnNewPositionListener(this);
        mapFragment.setOnArticleClickListener(this);
    }

    /**
     * The map settled on a new center: the articles around it are loaded and put on the map.
     */
    @Override
    public void onCenterChanged(double latitude, double longitude) {
        contentCtrl.getMap(latitude, longitude, new CoreController.ParsedResponse<List<ContentDetails>>() {
            @Override
            public void onSuccess(List<ContentDetails> articles) {
                // Cleared before adding, so lookups match exactly the articles last handed to the
                // fragment.
                mapArticles.clear();
                mapArticles.addAll(articles);
                mapFragment.addArticles(articles);
            }

            @Override
            public void onError(String error) {
                Toast.makeText(ChannelActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A marker was tapped: the panel shows its article.
     */
    @Override
    public void onClick(String articleId) {
        // Linear search by id; an id not among the current articles does nothing.
        for (ContentDetails details : mapArticles) {
            if (details.getId().equals(articleId)) {
                mapViewCtrl.showDetails(details, mapFragment.getSearchLatLng());
                mapFragment.selectArticle(articleId, false);
                return;
            }
        }
    }

    /**
     * The panel was closed.
     */
    @Override
    public void onBack() {
        // Nulls clear the panel and the marker selection together.
        mapViewCtrl.showDetails(null, null);
        mapFragment.selectArticle(null, false);
    }

    /**
     * Moves the panel and the map to the next or previous article of the map.
     */
    @Override
    public void loadItem(ContentDetails resource, boolean next) {
        if (mapArticles.isEmpty())
            return;

        // A resource not in the list gives -1 here.
        int index = mapArticles.indexOf(resource);
        // Past either end the list wraps around.
        int size = mapArticles.size();
        // Adding size before the second modulo keeps a negative remainder in range: with 5
        // articles, previous from 0 gives (-1 % 5 + 5) % 5 = 4 and next from 4 gives 0. With index
        // -1, next gives 0 and previous gives 3.
        int target = ((next ? index + 1 : index - 1) % size + size) % size;

        ContentDetails details = mapArticles.get(target);
        mapViewCtrl.showDetails(details, mapFragment.getSearchLatLng());
        mapFragment.selectArticle(details.getId(), true);
    }
}
