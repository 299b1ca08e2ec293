/*
 * Pager adapter whose load-more and page-scroll hooks act on one of two owners, picked by kind.
 * When more pages are needed it either reloads the channel or, after a delay, posts a runnable to
 * the block fragment's pager. On each page change it runs the base handling first, then records an
 * impression, and in block mode also tracks the scroll and enables the tab scroll only on the
 * first page.
 */
package it.qualebex.qualebex.ui.activities;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.ui.adapters.LoadMoreBlockAdapter;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.listener.BlockHomePagerListener;
import it.qualebex.qualebex.utils.QualeBexSession;

import app.ui.listeners.BlockPagerRunnable;

public final class ChannelOrBlockPagerAdapter extends LoadMoreBlockAdapter {

    /**
     * Chooses the branch in both overrides: 0 means target must be a ChannelActivity, and any
     * other value means a BlockPagerFragment; a mismatch throws ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    // ------------------------ Block Pager Adapter Constructor ------------------------


    public ChannelOrBlockPagerAdapter(Object target, FragmentActivity activity, ViewPager2 viewPager, boolean enableLoadMore, final int kind) {
        super(activity, viewPager, enableLoadMore);
        this.kind = kind;
        this.target = target;
    }


    // ------------------------ Load More ------------------------

    @Override
    public void loadPages(int size) {
        // The requested size is not used; each branch decides for itself how much to load.
        switch (kind){
            case 0:
                ChannelActivity activity0 = (ChannelActivity) target;
                activity0.loadChannel(false);
                break;
            default:
                BlockPagerFragment fragment = (BlockPagerFragment) target;
                String baseUrl = fragment.baseUrl;
                // A null or empty baseUrl means there is nothing to page from, so nothing is
                // posted and no more pages arrive.
                if (baseUrl != null && !baseUrl.isEmpty()) {
                    // The runnable runs 500 ms later on the fragment's pager thread, not on this
                    // call.
                    fragment.viewPager.postDelayed(new BlockPagerRunnable(fragment, 1), 500);
                }
                break;
        }
    }


    // ------------------------ Page Change Callback ------------------------

    @Override
    public void onPageScrolled(int position) {
        switch (kind){
            case 0:
                super.onPageScrolled(position);
                ((ChannelActivity) target).impressionsCtrl.loadImpression(position);
                break;
            default:
                super.onPageScrolled(position);
                QualeBexAnalytics analytics = QualeBexAnalytics.getInstance(getContext().getApplicationContext());
                QualeBexSession session = QualeBexSession.getInstance(getContext().getApplicationContext());
                BlockPagerFragment fragment = (BlockPagerFragment) target;
                // The today flag is recomputed on every scroll from whether baseUrl contains one
                // fixed address.
                fragment.adapter.setIsToday(fragment.baseUrl != null && fragment.baseUrl.contains("https://www.portal.example"));
                // Load-more placeholder pages are not tracked and get no impression.
                if (!fragment.adapter.isLoadMore(position)) {
                    // The analytics position is 1-based, so the first page, position 0, is
                    // reported as 1.
                    analytics.trackHomeScrolled(session.getUser(), position + 1);
                    fragment.impressionsCtrl.loadImpression(position);
                }
                BlockHomePagerListener homePagerListener = fragment.homePagerListener;
                if (homePagerListener != null) {
                    // Tab swiping is allowed only while the first page is shown.
                    homePagerListener.setTabScrollEnabled(position == 0);
                }
                break;
        }
    }
}
