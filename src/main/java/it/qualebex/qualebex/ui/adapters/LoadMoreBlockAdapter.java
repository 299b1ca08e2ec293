/*
 * Makes BlockAdapter an endless pager. While loadMore is true, getItemCount adds one page after
 * the blocks, createFragment fills it with a LoadingPageFragment and getItemId gives it
 * LOAD_MORE_ID. Every onPageSelected goes to onPageScrolled, which hides the block being left and
 * shows the new one. It also posts a preload of the next block and, on the loading page, calls
 * loadPages once, guarded by loading. The owner replies with setBlocks or addBlocks and
 * hasToLoadMore, which clear loading so that a later request can go out.
 */
package it.qualebex.qualebex.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.tasks.DeferredCallback;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.fragments.blocks.SingleVideoFragment;
import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;

import java.util.List;

/**
 * Block pager that loads its blocks a page at a time. While more blocks can be loaded, a loading
 * page follows the last block; reaching it asks the owner for the next page through loadPages.
 * The adapter puts itself on the pager and tells the blocks when they are shown and hidden.
 */
public abstract class LoadMoreBlockAdapter extends BlockAdapter {

    /**
     * containsItem accepts this id only while loadMore is true, so the pager drops the loading
     * page's fragment once loading stops.
     */
    public static final long LOAD_MORE_ID = Long.MIN_VALUE;

    public final ViewPager2 viewPager;
    public final QualeBexAnalytics analytics;

    /**
     * A further page can be requested; the loading page is shown while this is true.
     */
    public boolean loadMore;

    /**
     * A page has been requested and has not arrived yet.
     */
    public boolean loading;

    public boolean isToday;
    /**
     * The position last passed to onPageScrolled, or -1 before any selection and after setBlocks;
     * addBlocks compares it with the old block count to tell whether the user was on the loading
     * page.
     */
    public int currentPosition = -1;

    /**
     * @param enableLoadMore true to start with the loading page, for owners whose first page is
     *                       requested by the pager itself
     */
    public LoadMoreBlockAdapter(FragmentActivity activity, ViewPager2 viewPager, boolean enableLoadMore) {
        // The owner is found by walking the pager's parents, so it is found only if the pager
        // already sits inside a fragment's view when the adapter is built.
        super(activity, owner(viewPager));
        this.viewPager = viewPager;
        this.loadMore = enableLoadMore;
        this.analytics = QualeBexAnalytics.getInstance(activity.getApplicationContext());

        viewPager.setAdapter(this);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                LoadMoreBlockAdapter.this.onPageScrolled(position);
            }
        });
    }

    /**
     * The fragment whose view holds the pager (a home portal's), null for a pager of the
     * activity's own (a channel's).
     */
    @Nullable
    public static Fragment owner(ViewGroup pager) {
        // Climbs while the parent is a View, and the first ancestor tagged with
        // fragment_container_view_tag gives the nearest fragment. The walk stops at a parent that
        // is not a View, or at null for a detached view.
        for (ViewParent view = pager; view instanceof View; view = view.getParent()) {
            Object owner = ((View) view).getTag(androidx.fragment.R.id.fragment_container_view_tag);
            if (owner instanceof Fragment)
                return (Fragment) owner;
        }
        return null;
    }

    /**
     * Asks the owner for the next page of blocks.
     *
     * @param size blocks already shown
     */
    public abstract void loadPages(int size);

    public Context getContext() {
        return viewPager.getContext();
    }

    /**
     * Re-runs the selection of a position whose page changed under the user, for example when the
     * loading page was replaced by the first block of the new page.
     */
    public static void refreshItem(LoadMoreBlockAdapter adapter, int position) {
        // Only the page on screen is selected again; any other position gets its normal selection
        // when the user reaches it.
        if (adapter.viewPager.getCurrentItem() == position)
            adapter.onPageScrolled(position);
    }

    public void hasToLoadMore(boolean more) {
        // changed is worked out before loadMore is overwritten. loading is cleared even when
        // nothing changed, so any answer from the owner allows a new request.
        boolean changed = loadMore != more;
        loadMore = more;
        loading = false;
        if (changed) {
            notifyDataSetChanged();
            // A loading page that appears where the user already is (after a page with no
            // blocks) is selected like any other page, so it asks for the next page.
            if (more)
                viewPager.post(new DeferredCallback(blocks.size(), 7, this));
        }
    }

    public boolean isLoadMore(int position) {
        // The loading page is the single position past the last block: with 5 blocks and loadMore
        // true, position 5 is the loading page and positions 0 to 4 are blocks.
        return loadMore && position == blocks.size();
    }

    public void setIsToday(boolean today) {
        this.isToday = today;
    }

    @Override
    public void setBlocks(List<Block> newBlocks) {
        // A new list starts a new selection: with -1, the next onPageScrolled hides nothing, and
        // addBlocks cannot take an old position for the loading page.
        currentPosition = -1;
        loading = false;
        super.setBlocks(newBlocks);
    }

    @Override
    public void addBlocks(List<Block> newBlocks) {
        // Read before super.addBlocks grows the list, so it is the loading page's old position.
        // For example, with 10 blocks the loading page is at 10, and after 5 more arrive position
        // 10 holds the first new block.
        int previousSize = blocks.size();
        loading = false;
        super.addBlocks(newBlocks);

        // The user waiting on the loading page now sees the first new block, which has to be
        // selected like any other page once the pager has laid it out.
        if (currentPosition == previousSize && previousSize < blocks.size())
            viewPager.post(new DeferredCallback(previousSize, 7, this));
    }

    // ------------------------ Pages ------------------------

    @Override
    public int getItemCount() {
        return blocks.size() + (loadMore ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return position == blocks.size() ? LOAD_MORE_ID : super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return (loadMore && itemId == LOAD_MORE_ID) || super.containsItem(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == blocks.size())
            return new LoadingPageFragment();
        return super.createFragment(position);
    }

    /**
     * Called when the pager settles on a page: the previous block is hidden, the new one shown
     * with its feature tips, the next block is prepared and, on the loading page, the next page
     * is requested.
     */
    public void onPageScrolled(int position) {
        // Kept before currentPosition changes, so onSelect learns where the user came from, for
        // example 3 when swiping from block 3 to block 4.
        int previousPosition = currentPosition;
        if (currentPosition != position) {
            // On the first call currentPosition is -1; the instanceof check skips whatever that
            // lookup returns if it is not a block, null included.
            Fragment previous = getFragment(currentPosition);
            if (previous instanceof BlockFragment)
                ((BlockFragment) previous).onHide();
        }
        currentPosition = position;

        Fragment current = getFragment(position);
        if (current instanceof BlockFragment) {
            ((BlockFragment) current).onShow();
            // Feature discovery: the bottom-bar tour over the first block, the bookmark tip on a
            // later one. Each is shown once.
            if (position == 0)
                ((BlockFragment) current).showFeatureDiscover();
            else
                ((BlockFragment) current).onSelect(position, previousPosition);
        }

        // Preloads only when preloadContainerId is non-zero and a real block follows, so the
        // loading page is never preloaded.
        int next = position + 1;
        if (preloadContainerId != 0 && next < blocks.size())
            viewPager.post(new DeferredCallback(next, 6, this));

        // loading stops repeated selections of the loading page, such as the posted ones, from
        // sending a second request before the owner answers. The size is the number of blocks
        // already shown, for example 20.
        if (isLoadMore(position) && !loading) {
            loading = true;
            loadPages(blocks.size());
        }
    }

    public void trackFeedHomeUsage(int position) {
        analytics.trackFeedHomeUsage(QualeBexAnalytics.CN_ANALYTICS_ACTION_HOME_SCROLL, isToday, position, true);
    }

    // ------------------------ Players ------------------------

    /**
     * Stops the video of the block on screen, for example when another tab is opened.
     */
    public void onPauseVideoPlayer() {
        // Only video blocks are paused; other blocks keep their shown state.
        Fragment current = getFragment(currentPosition);
        if (current instanceof SingleVideoFragment || current instanceof VerticalVideoFragment)
            ((BlockFragment) current).onHide();
    }

    /**
     * Starts again the video of the block on screen.
     */
    public void onResumeVideoPlayer() {
        Fragment current = getFragment(currentPosition);
        if (current instanceof SingleVideoFragment || current instanceof VerticalVideoFragment)
            ((BlockFragment) current).onShow();
    }

    /**
     * Tells the vertical video on screen that the audio player started or stopped, so the two do
     * not play over each other.
     */
    public void onPlayWebPlayer(boolean playing) {
        Fragment current = getFragment(currentPosition);
        if (current instanceof VerticalVideoFragment)
            ((VerticalVideoFragment) current).onWebAudioPlayer(playing);
    }

    /**
     * Page shown after the last block while the next page of blocks is loading.
     */
    public static class LoadingPageFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(AppResources.layout.item_loading, container, false);
        }
    }
}
