/*
 * Resolves a link to an article id through the backend, but only for urls containing one of the
 * two host names from the string resources. openLink shows the activity's progress indicator and
 * hands the lookup result to LinkRedirectListener.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.network.uielements.VolleyUi;

import app.callbacks.LinkRedirectListener;
import app.callbacks.ProfileStepRunnable;

public class LinkRedirectCtrl extends UICtrl {

	public final Context context;

	public LinkRedirectCtrl(VolleyUi view) {
		super(view);
		context = view.getContext();
	}

	public void getArticleUrl(String url, ParsedResponse<String> response) {

	    boolean contains = url.contains(getView().getContext().getResources().getString(
                AppResources.string.host_name)) || url.contains(getView().getContext().getResources().getString(R.string.today_host_name));
	    // Any other url fails at once through onError, and no request is sent.
	    if (!contains) {
	        response.onError("Articolo non disponibile");
	        return;
        }

		((APICtrl) rest).getArticleId(url, new ProfileStepRunnable(response, url));
	}

	public void openLink(@NonNull String link){
		// The context must be a ContentActivity, because it is cast here before use.
		ContentActivity activity = (ContentActivity)context;
		if (null != activity){
			activity.showProgress(true);
			getArticleUrl(link, new LinkRedirectListener(this, activity, link));
		}
	}
}
