/*
 * Keeps an EditFollowFragment's TabLayout in step with its ViewPager: when a page is selected, the
 * tab at the same index is selected, and scroll events are ignored.
 */
package app.feed.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.ui.feed.EditFollowFragment;

public final class EditFollowPageChangeListener implements ViewPager.OnPageChangeListener {
    public final EditFollowFragment fragment;

    public EditFollowPageChangeListener(EditFollowFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPageScrollStateChanged(int position){}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    @Override
    public void onPageSelected(int position)
    {
        // Select the correct tab when the user swipes the ViewPager
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(position);
        // getTabAt returns null for an index with no tab, so a page beyond the last tab leaves the
        // tab selection as it was.
        if (tab != null)
            tab.select();
    }
}
