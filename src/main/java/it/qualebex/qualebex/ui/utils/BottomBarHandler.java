package it.qualebex.qualebex.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.NotificationsCtrl;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

/**
 * Bottom bar of the main screen. It holds five tabs (news, feed, channels, notifications,
 * profile), reports taps to its listener, can be selected from code with or without that report,
 * and shows the number of unread notifications on the notifications tab.
 */
public class BottomBarHandler {

    private static final int TAB_NEWS = 0;
    private static final int TAB_FEED = 1;
    private static final int TAB_CHANNELS = 2;
    private static final int TAB_NOTIFICATIONS = 3;
    private static final int TAB_PROFILE = 4;

    private static final int[] LIGHT_ICONS = {
            AppResources.drawable.tab_selector_home,
            AppResources.drawable.tab_selector_feed,
            AppResources.drawable.tab_selector_channels,
            AppResources.drawable.tab_selector_notification,
            AppResources.drawable.tab_selector_user
    };

    private static final int[] DARK_ICONS = {
            AppResources.drawable.tab_selector_home_dark,
            AppResources.drawable.tab_selector_feed_dark,
            AppResources.drawable.tab_selector_channels_dark,
            AppResources.drawable.tab_selector_notification_dark,
            AppResources.drawable.tab_selector_user_dark
    };

    /**
     * Callbacks for taps on the bar. The "ReClick" variants fire when the tab already shown is
     * tapped again.
     */
    public interface OnBottomBarSelectListener {
        void onNewsClick();

        void onNewsReClick();

        void onFeedClick();

        void onFeedReClick();

        void onChannelClick();

        void onNotificationsClick();

        void onProfileClick();
    }

    private final NotificationsCtrl notificationsCtrl;
    private final View container;
    private final TabLayout tabLayout;
    private final OnBottomBarSelectListener listener;

    private int selectedIndex = TAB_NEWS;
    private int theme = BlockFragment.THEME_LIGHT;
    private int unreadCount;

    /**
     * True while the selection is changed from code, so the tab callbacks do not report it.
     */
    private boolean selectingFromCode;

    public BottomBarHandler(NotificationsCtrl notificationsCtrl, View container, TabLayout tabLayout,
                            OnBottomBarSelectListener listener) {
        this.notificationsCtrl = notificationsCtrl;
        this.container = container;
        this.tabLayout = tabLayout;
        this.listener = listener;

        for (int i = 0; i < LIGHT_ICONS.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(AppResources.layout.bottom_custom_tab);
            tabLayout.addTab(tab, i == selectedIndex);
        }
        applyIcons();
        showUnreadCount();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (selectingFromCode)
                    return;
                selectedIndex = tab.getPosition();
                dispatchClick(selectedIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The newly selected tab reports the change.
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (selectingFromCode)
                    return;
                dispatchReClick(tab.getPosition());
            }
        });

        // A push for a signed-in user refreshes the unread count at once.
        notificationsCtrl.addNotificationReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshUnreadCount();
            }
        });
    }

    /**
     * Called when the main screen starts: reloads the unread notification count.
     */
    public void onStart() {
        refreshUnreadCount();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Selects the tab at {@code index}. With {@code notify} the listener is told as if the tab had
     * been tapped; without it only the bar changes.
     */
    public void setSelectedIndex(int index, boolean notify) {
        selectedIndex = index;

        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            selectingFromCode = true;
            tab.select();
            selectingFromCode = false;
        }

        if (notify)
            dispatchClick(index);
    }

    /**
     * The view of the tab at {@code index}, used as anchor by the tooltips.
     */
    public View getTabView(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        return tab != null ? tab.getCustomView() : null;
    }

    /**
     * Switches the bar to the dark icons and background for {@link BlockFragment#THEME_DARK}, and
     * to the light ones for any other theme.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        container.setBackgroundColor(ContextCompat.getColor(container.getContext(),
                theme == BlockFragment.THEME_DARK
                        ? AppResources.color.activityDarkBackround
                        : AppResources.color.bottom_bar_bg_light));
        applyIcons();
    }

    private void applyIcons() {
        int[] icons = theme == BlockFragment.THEME_DARK ? DARK_ICONS : LIGHT_ICONS;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = getTabView(i);
            if (view == null)
                continue;
            ImageView icon = view.findViewById(AppResources.id.custom_tab_icon);
            icon.setImageResource(icons[i]);
        }
    }

    private void dispatchClick(int index) {
        switch (index) {
            case TAB_NEWS:
                listener.onNewsClick();
                break;
            case TAB_FEED:
                listener.onFeedClick();
                break;
            case TAB_CHANNELS:
                listener.onChannelClick();
                break;
            case TAB_NOTIFICATIONS:
                // Opening the list counts as reading the notifications.
                unreadCount = 0;
                showUnreadCount();
                listener.onNotificationsClick();
                break;
            case TAB_PROFILE:
                listener.onProfileClick();
                break;
        }
    }

    private void dispatchReClick(int index) {
        switch (index) {
            case TAB_NEWS:
                listener.onNewsReClick();
                break;
            case TAB_FEED:
                listener.onFeedReClick();
                break;
        }
    }

    /**
     * Guests have no notifications, so the count is only requested for a signed-in user.
     */
    private void refreshUnreadCount() {
        if (!QualeBexSession.getInstance(container.getContext()).isLoggedIn()) {
            unreadCount = 0;
            showUnreadCount();
            return;
        }

        notificationsCtrl.haveUnreadNotifications(new CoreController.ParsedResponse<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                unreadCount = selectedIndex == TAB_NOTIFICATIONS ? 0 : count;
                showUnreadCount();
            }

            @Override
            public void onError(String error) {
                // The badge keeps the last known count.
            }
        });
    }

    private void showUnreadCount() {
        View view = getTabView(TAB_NOTIFICATIONS);
        if (view == null)
            return;
        TextView countView = view.findViewById(AppResources.id.notifications_count);
        if (unreadCount > 0) {
            countView.setText(String.valueOf(unreadCount));
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);
        }
    }
}
