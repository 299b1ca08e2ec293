/*
 * Runnable that, when run, opens a URL in ContentActivity with mode 2 after passing it through
 * APICtrl.getBaseUrlProtocol.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;

public final class BaseUrlOpenRunnable implements Runnable {
	public final int type;
	public final MainActivity activity;
	public final String url;

	public BaseUrlOpenRunnable(MainActivity activity, String url, int type) {
		this.type = type;
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// Case 0 and every other type value make the same call, so type does not change what
		// opens.
		switch (type) {
			case 0:
				ContentActivity.openUrl(APICtrl.getBaseUrlProtocol(url), 2, activity);
				break;
			default:
				ContentActivity.openUrl(APICtrl.getBaseUrlProtocol(url), 2, activity);
				break;
		}
	}
}
