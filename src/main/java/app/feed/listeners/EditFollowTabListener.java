/*
 * Covers the tab-to-pager direction for an EditFollowFragment: selecting a tab moves the
 * fragment's pager to the page with the tab's index, while unselecting or reselecting does
 * nothing.
 */
package app.feed.listeners;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.ui.feed.EditFollowFragment;

public final class EditFollowTabListener implements TabLayout.OnTabSelectedListener {

    public final EditFollowFragment fragment;

    public EditFollowTabListener(EditFollowFragment fragment) { this.fragment = fragment; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) { fragment.pager.setCurrentItem(tab.getPosition()); }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
