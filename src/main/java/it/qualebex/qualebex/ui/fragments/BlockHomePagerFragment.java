/*
 * Home screen holding a tab strip and a ViewPager2 whose pages are two portal fragments plus a
 * latest-news page reached through the adapter. onCreateView builds the pages, keeps the two
 * portal pages in pagerListeners at HOME_NEWS and TODAY_NEWS, and links tab clicks and page
 * changes. Most public methods read the selected tab and forward to the matching portal page, or
 * to the adapter for LATEST_NEWS, doing nothing or returning false when the target is missing.
 * onPause creates a main-thread handler and runs a task at once; onResume removes that task and
 * refreshes latest data once the adapter's interval reaches 2.
 */
package it.qualebex.qualebex.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.adapters.BlockHomePagerAdapter;
import it.qualebex.qualebex.ui.listener.BlockHomePagerListener;
import it.qualebex.qualebex.ui.listener.BlockPagerListener;
import it.qualebex.network.uielements.CoreFragment;

import app.ui.listeners.BlockHomePageChangeListener;

import app.callbacks2.CommentsScrollTask;

public class BlockHomePagerFragment extends CoreFragment implements TabLayout.OnTabSelectedListener, BlockHomePagerListener {
    public BlockHomePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View tabContainer;
    public View iconContainer;
    public View rootView;
    public Handler handler;
    public CommentsScrollTask refreshRunnable;
    /**
     * Has only two slots, indexed by HOME_NEWS and TODAY_NEWS; LATEST_NEWS (2) is outside the
     * array, so the methods route that tab to the adapter instead.
     */
    public final BlockPagerListener pagerListeners[] = new BlockPagerListener[2];

    //index for each block fragment
    public static final int HOME_NEWS = 0;
    public static final int TODAY_NEWS = 1;
    public static final int LATEST_NEWS = 2;

    //every 20 minutes
     public static final int NEWS_UPDATE_INTERVAL = 1200000;

    public static BlockHomePagerFragment getInstance() {
        BlockHomePagerFragment fragment = new BlockHomePagerFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate xml with layout
        rootView = inflater.inflate(AppResources.layout.fragment_home_block, container, false);
        tabContainer = rootView.findViewById(AppResources.id.fragment_block_tab_container);
        tabLayout = rootView.findViewById(AppResources.id.fragment_block_tab_layout);
        iconContainer = rootView.findViewById(AppResources.id.fragment_block_icon_container);
        viewPager = rootView.findViewById(AppResources.id.fragment_block_viewpager);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(AppResources.id.fragment_block_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(AppResources.color.light_blue);
        // The layout's refresh view only gets its colour here and stays disabled.
        swipeRefreshLayout.setEnabled(false);

        // Pages are created only while attached to an activity; otherwise pagerAdapter stays null
        // and the pager gets no adapter.
        if (getActivity() != null) {
            //FIRST DOMAIN
            BlockPagerFragment fragment = BlockPagerFragment.getInstance("https://www.portal-one.example/~shared/do/api/mobile-app/");
            BlockPagerFragment _fragment = BlockPagerFragment.getInstance("https://www.portal-two.example/~shared/do/api/mobile-app/");
            fragment.setBlockPagerListener(this);
            _fragment.setBlockPagerListener(this);
            // The slot order must match the tab positions, because every forwarding method indexes
            // this array by the selected tab.
            pagerListeners[HOME_NEWS] = fragment;
            pagerListeners[TODAY_NEWS] = _fragment;
            pagerAdapter = new BlockHomePagerAdapter(getActivity(), fragment, _fragment);
        }

        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        // Page changes go to a listener that holds this fragment.
        viewPager.registerOnPageChangeCallback(new BlockHomePageChangeListener(this));

        // Tab clicks move the pager through onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        ImageView imageView = rootView.findViewById(AppResources.id.fragment_block_img_icon);
        imageView.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(rootView.getContext(), AppResources.drawable.oval_stroke_white);
        imageView.setImageDrawable(drawable);
        imageView.setColorFilter(ContextCompat.getColor(rootView.getContext(), AppResources.color.red_accent));

        // A second copy of the icon pulses endlessly on top of the static one.
        Animation pulseAnim = AnimationUtils.loadAnimation(getContext(), AppResources.anim.fade_in_out_infinite);
        ImageView imageViewAnim = rootView.findViewById(AppResources.id.fragment_block_img_icon_animated);
        imageViewAnim.setVisibility(View.VISIBLE);
        imageViewAnim.setColorFilter(ContextCompat.getColor(rootView.getContext(), AppResources.color.red_accent));
        imageViewAnim.startAnimation(pulseAnim);
        return rootView;
    }

    @Override
    public void setTabScrollEnabled(boolean scrollEnabled) {
        if (viewPager != null) {
            viewPager.setUserInputEnabled(scrollEnabled);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (viewPager != null) {
            int tabPosition = tab.getPosition();
            // setCurrentItem with a single argument scrolls smoothly to the page.
            viewPager.setCurrentItem(tabPosition);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    public void setTabEnabled(boolean enabled) {
        if (tabContainer != null && tabLayout != null && iconContainer != null) {
            // GONE also removes the views from layout, not just from sight.
            int visibility = enabled ? View.VISIBLE : View.GONE;
            tabContainer.setVisibility(visibility);
            tabLayout.setVisibility(visibility);
            iconContainer.setVisibility(visibility);
        }
    }

    /**
     * Moves the tab strip and icon up with the swipe: an offset of 0 or below gives -(offset ×
     * width), while offsets up to 1 double it, so width 1080 and offset 0.25 give -540 px; above 1
     * the translation stays 0.
     */
    public void onHomeTabScroll(float positionOffset) {
        if (tabContainer != null && tabLayout != null && iconContainer != null && rootView != null) {
            float transY = 0f;

            if (positionOffset <= 0f) {
                transY = -(positionOffset * rootView.getWidth());
            } else if (positionOffset <= 1f) {
                transY = -(positionOffset * rootView.getWidth()) * 2f;
            }

            tabContainer.setTranslationY(transY);
            tabLayout.setTranslationY(transY);
            iconContainer.setTranslationY(transY);
        }
    }

    public boolean goToFirstItem() {
        // TabLayout reports -1 when no tab is selected, which matches no case and returns false.
        int position = tabLayout.getSelectedTabPosition();

        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];

                if (pagerListener != null) {
                    return pagerListener.goToFirstItem();
                }
                break;
            case LATEST_NEWS:
                if (pagerAdapter != null) {
                    return pagerAdapter.goToFirstItem();
                }
                break;
        }

        return false;
    }

    /**
     * For portal tabs the case falls into default, which only breaks; the latest tab is not
     * affected.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        int position = tabLayout.getSelectedTabPosition();
        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    pagerListener.setScrollEnabled(scrollEnabled);
                }
            default:
                break;
        }
    }

    /**
     * Only a portal page is paused; the latest tab does nothing.
     */
    public void onPauseVideoPlayer() {
        int position = tabLayout.getSelectedTabPosition();
        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    pagerListener.onPauseVideoPlayer();
                }
            default:
                break;

        }
    }

    public void onResumeVideoPlayer() {
        int position = tabLayout.getSelectedTabPosition();
        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    pagerListener.onResumeVideoPlayer();
                }
            default:
                break;
        }
    }

    /**
     * A missing portal page falls through to default and returns false.
     */
    public boolean isScrollEnabled() {
        int position = tabLayout.getSelectedTabPosition();
        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];

                if (pagerListener != null) {
                    return pagerListener.isScrollEnabled();
                }
            default:
                break;
        }

        return false;
    }

    public boolean isFirstItem() {
        int position = tabLayout.getSelectedTabPosition();

        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    return pagerListener.isFirstItem();
                }
                break;
            case LATEST_NEWS:
                if (pagerAdapter != null) {
                    return pagerAdapter.isFirstItem();
                }
                break;
        }

        return false;
    }

    /**
     * The latest tab always reports false here.
     */
    public boolean isNotEmpty() {
        int position = tabLayout.getSelectedTabPosition();

        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    return pagerListener.isNotEmpty();
                }
            default:
                break;
        }

        return false;
    }

    //metodo per il refresh dei Post solo in Home(HOME,TODAY e LATEST)
    public void getHome() {
        // Falls back to position 0 before the tab layout exists, so the first portal page is
        // refreshed.
        int position = tabLayout != null ? tabLayout.getSelectedTabPosition() : 0;

        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                // A missing portal page is skipped.
                if (pagerListeners[position] != null) {
                    pagerListeners[position].getHome();
                }
                break;
            case LATEST_NEWS:
                if (pagerAdapter != null) {
                    // Falls into default, which only breaks.
                    pagerAdapter.updateLatestData();
                }
            default:
                break;
        }
    }

    public int getHomTabPosition() {
        return tabLayout != null ? tabLayout.getSelectedTabPosition() : 0;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pagerAdapter == null) {
            return;
        }

        // A new handler is made on each pause, so onResume removes callbacks from the latest one
        // only.
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new CommentsScrollTask(this,25);
        // run is called directly, so the task starts at once on this thread; the handler and task
        // stay in fields for onResume.
        refreshRunnable.run();
    }

    @Override
    public void onResume() {
        super.onResume();
        // handler is set together with refreshRunnable in onPause, so it is non-null whenever this
        // branch runs.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        if (pagerAdapter == null) {
            return;
        }

        // For example, a counter of 2 triggers an update and 1 does not; resetDataInterval runs
        // either way.
        if (pagerAdapter.getUpdateDataInterval() >= 2) {
            pagerAdapter.updateLatestData();
        }

        pagerAdapter.resetDataInterval();
    }

    /**
     * Forwards only to a portal page; the latest tab ignores the player visibility.
     */
    public void onPlayWebPlayer(boolean playerIsVisible) {
        int position = tabLayout.getSelectedTabPosition();

        switch (position) {
            case HOME_NEWS:
            case TODAY_NEWS:
                BlockPagerListener pagerListener = pagerListeners[position];
                if (pagerListener != null) {
                    pagerListener.onPlayWebPlayer(playerIsVisible);
                }
            default:
                break;
        }
    }
}
