/*
 * Shows the notification list through RecyclerFragment, which uses getAdapter and getPage. The
 * controller comes from MainActivity in onCreate, or is created in onViewCreated if the activity
 * gave none. The like-change receiver is registered when the view is created and removed when it
 * is destroyed. getPage only asks the controller for offsets that are multiples of 10, passing a
 * PageLoadCallback bound to that offset.
 */
package it.qualebex.qualebex.ui.notifications;

import app.ui.listeners.MultiActionClickListener;

import notifications.PageLoadCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.receivers.LikesChangeReceiver;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.NotificationsCtrl;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.core.RecyclerFragment;

public class NotificationsFragment extends RecyclerFragment
{
    /**
     * Value zero, used both as the first-page offset and as the expected remainder in getPage.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;

    public boolean needsRefresh;
    public NotificationsCtrl notificationsCtrl;
    /**
     * Built with this fragment and code 12; it is registered with the controller only between
     * onViewCreated and onDestroyView.
     */
    public final LikesChangeReceiver notificationReceiver = new LikesChangeReceiver(this, 12);
    public NotificationsAdapter adapter;

    public static NotificationsFragment getInstance() {
        return new NotificationsFragment();
    }

    @Override public RecyclerView.Adapter<?> getAdapter() {
        // Created lazily and kept in a field, so it survives view recreation and keeps its items.
        if (adapter == null)
            adapter = new NotificationsAdapter();
        return adapter;
    }

    /**
     * Offset 0 means a fresh first page, so it clears needsRefresh. Only offsets divisible by 10
     * reach the controller: 0, 10 and 20 return true, while 15 returns false and loads nothing.
     */
    @Override public boolean getPage(final int offset) {
        if (offset == DEFAULT_VIEW_TYPE && needsRefresh)
            needsRefresh = false;

        if (notificationsCtrl != null && offset % 10 == DEFAULT_VIEW_TYPE) {
            notificationsCtrl.getPage(offset, new PageLoadCallback(this, offset));
            return true;
        }
        return false;
    }

    @Override public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final MainActivity activity = (MainActivity) getActivity();

        if (activity != null)
            notificationsCtrl = activity.getNotificationsCtrl();

        ((MainAppLauncher) getActivity().getApplicationContext()).getAnalytics().trackScreen("NOTIFICATION LIST");
    }

    @Override public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(AppResources.layout.fragment_notifications, container, false);
        final ImageView share = v.findViewById(AppResources.id.icon_notifications);
        share.setOnClickListener(new MultiActionClickListener(this, 9));

        initView(v);
        // Set on every view inflation and cleared only when page 0 is requested.
        needsRefresh = true;
        return v;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // notificationsCtrl is non-null here because onViewCreated creates one whenever onCreate
        // did not set it.
        notificationsCtrl.removeNotificationReceiver(notificationReceiver);
    }

    @Override public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used when onCreate found no activity, so the receiver below always has a controller to
        // register with.
        if (notificationsCtrl == null)
            notificationsCtrl = new NotificationsCtrl(this);

        notificationsCtrl.addNotificationReceiver(notificationReceiver);
    }

}
