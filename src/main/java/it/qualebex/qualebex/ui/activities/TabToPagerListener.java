/*
 * Moves a ViewPager to the page matching each newly selected tab; together with PagerToTabListener
 * it keeps both in sync.
 */
package it.qualebex.qualebex.ui.activities;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabToPagerListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager viewPager;

    public TabToPagerListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    /**
     * Reselection is left empty, so a tab select that PagerToTabListener issues for an
     * already-selected tab does not move the pager again.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
