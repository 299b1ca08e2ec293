/*
 * Keeps the home pager's tab strip and screen analytics in step with the selected ViewPager2 page.
 * On each selection it selects the matching tab and refreshes latest data when page 2 is chosen.
 * It tints the tab indicator, using the primary color for pages 0 and 2 and the today color for
 * page 1, then records a screen name through the application's analytics.
 */
package app.ui.listeners;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;

public final class BlockHomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BlockHomePagerFragment fragment;
    public BlockHomePageChangeListener(BlockHomePagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(position);
        if(tab != null) tab.select();
        switch (position) {
            case 0:
            case 2:
                // Pages 0 and 2 share the indicator color, but only page 2 asks the adapter to
                // reload, and only once the adapter exists.
                if (position == 2 && fragment.pagerAdapter != null) {
                    fragment.pagerAdapter.updateLatestData();
                }
                fragment.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(fragment.tabLayout.getContext(), AppResources.color.colorPrimary));
                break;
            case 1:
                fragment.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(fragment.tabLayout.getContext(), AppResources.color.today));
                break;
        }
        // getContext is null while the fragment is detached, and tracking is skipped then because
        // the application cast needs a context.
        if (fragment.getContext() != null) {
            MainAppLauncher app = (MainAppLauncher) fragment.getContext().getApplicationContext();
            // A position outside 0–2 keeps the empty name and is still passed to trackScreen.
            String screenName = "";
            switch (position) {
                case 0:
                    screenName = "HOME";
                    break;
                case 1:
                    screenName = "HOME TODAY";
                    break;
                case 2:
                    screenName = "HOME LATEST";
                    break;
            }
            app.getAnalytics().trackScreen(screenName);
        }
        super.onPageSelected(position);
    }
}
