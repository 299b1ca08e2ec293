/*
 * Fetches notification pages of PAGE_SIZE items. Views listen for new notifications through an
 * in-process LocalBroadcastManager broadcast with action NEW_NOTIFICATION.
 * onPushNotificationReceived sends that broadcast, and a receiver registered with
 * addNotificationReceiver gets it until removeNotificationReceiver is called with that same
 * receiver.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import app.callbacks.UnreadCountListener;
import callbacks.NotificationsListener;

public class NotificationsCtrl extends UICtrl {

	public static final int PAGE_SIZE = 10;

	public NotificationsCtrl(VolleyUi view) {
		super(view);
	}

	public void addNotificationReceiver(BroadcastReceiver notificationReceiver) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getView().getContext());
		manager.registerReceiver(notificationReceiver, new IntentFilter("NEW_NOTIFICATION"));
	}

	public void getPage(int offset, ParsedResponse<List<Notification>> parser) {

		// The offset becomes a page number by integer division. For example, offset 25 gives page
		// 2, so offsets inside a page round down.
		int currentPage = offset / PAGE_SIZE;

		((APICtrl) rest).getNotifications (currentPage, PAGE_SIZE, getToken(), new NotificationsListener(parser, parser));
	}

	public void haveUnreadNotifications(ParsedResponse<Integer> parser) {
		// Reuses the first page, and UnreadCountListener turns that list into the Integer for the
		// parser.
		getPage(0, new UnreadCountListener(parser));
	}

	public void removeNotificationReceiver(BroadcastReceiver notificationReceiver) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getView().getContext());
		manager.unregisterReceiver(notificationReceiver);
	}

	public static void onPushNotificationReceived(Context context)
	{
		QualeBexSession session = QualeBexSession.getInstance(context);
		// Nothing is broadcast unless the session is logged in.
		if (!session.isLoggedIn()) return;

		Intent i = new Intent("NEW_NOTIFICATION");
		LocalBroadcastManager.getInstance(context)
				.sendBroadcast(i);
	}
}
