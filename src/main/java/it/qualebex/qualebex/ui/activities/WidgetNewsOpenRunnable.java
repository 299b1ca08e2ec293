/*
 * Runnable that opens a widget news item in ContentActivity, with both mode arguments 0. The URL
 * is built from the item's base URL and id through ContentCtrl.getContentUrl.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.widget.WidgetItemNews;

public final class WidgetNewsOpenRunnable implements Runnable {
	public final int type;
	public final MainActivity activity;
	public final WidgetItemNews item;

	public WidgetNewsOpenRunnable(MainActivity activity, WidgetItemNews item, int type) {
		this.type = type;
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		// Case 0 and every other type value make the same call, so type does not change what
		// opens.
		switch (type) {
			case 0:
				ContentActivity.openUrl(ContentCtrl.getContentUrl(item.getBaseUrl(), item.getId()), 0, 0, activity);
				break;
			default:
				ContentActivity.openUrl(ContentCtrl.getContentUrl(item.getBaseUrl(), item.getId()), 0, 0, activity);
				break;
		}
	}
}
