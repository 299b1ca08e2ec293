/*
 * Feeds the home tab's pager three fixed fragments: the two portal pagers passed in by the caller
 * and the latest-news fragment from BlockHomeLatestFragment.getInstance(). createFragment always
 * hands back these same three instances, so the adapter keeps them as fields. Its remaining
 * methods pass the home's refresh, first-item and update-interval calls straight to the
 * latest-news fragment.
 */
package it.qualebex.qualebex.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;

/**
 * Pages of the home tab: the block pager of the first portal, the block pager of the second
 * portal and the latest-news list. The latest-news calls of the home are answered by that list.
 */
public class BlockHomePagerAdapter extends FragmentStateAdapter {

    /**
     * Positions 0 and 1 are the portals and 2 is the latest list; createFragment sends every
     * position from 2 upwards to that list.
     */
    public static final int PAGE_COUNT = 3;

    public final BlockPagerFragment firstPortal;
    public final BlockPagerFragment secondPortal;
    public final BlockHomeLatestFragment latestFragment;

    public BlockHomePagerAdapter(FragmentActivity activity, BlockPagerFragment firstPortal, BlockPagerFragment secondPortal) {
        super(activity);
        this.firstPortal = firstPortal;
        this.secondPortal = secondPortal;
        this.latestFragment = BlockHomeLatestFragment.getInstance();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return firstPortal;
            case 1:
                return secondPortal;
            default:
                return latestFragment;
        }
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }

    /**
     * Fetches the latest news again, starting from today.
     */
    public void updateLatestData() {
        latestFragment.fetchLatestData(false);
    }

    /**
     * Returns what the latest-news fragment reports, so the home's first-item handling acts on
     * that list and never on a portal.
     */
    public boolean goToFirstItem() {
        return latestFragment.goToFirstItem();
    }

    public boolean isFirstItem() {
        return latestFragment.isFirstItem();
    }

    public int getUpdateDataInterval() {
        return latestFragment.getUpdateDataInterval();
    }

    public void resetDataInterval() {
        latestFragment.resetDataInterval();
    }

    public void updateDataInterval() {
        latestFragment.updateDataInterval();
    }
}
