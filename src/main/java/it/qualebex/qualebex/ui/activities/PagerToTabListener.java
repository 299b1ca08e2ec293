/*
 * Keeps a TabLayout in step with a ViewPager by selecting the tab at each newly selected page;
 * TabToPagerListener covers the other direction.
 */
package it.qualebex.qualebex.ui.activities;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class PagerToTabListener implements ViewPager.OnPageChangeListener {

    public final TabLayout tabLayout;

    public PagerToTabListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // A position with no tab, where getTabAt returns null, is ignored.
        if(tab != null) tab.select();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
