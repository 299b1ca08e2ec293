/*
 * Serves as the result callback of a link redirect lookup. Both outcomes hide the activity's
 * progress indicator first. A failure then opens the original URL in an external browser, and a
 * success opens the resolved link inside the app through ContentActivity.openUrl.
 */
package app.callbacks;

import android.content.Context;

import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.network.CoreController;

public final class LinkRedirectListener implements CoreController.ParsedResponse
{
    private final LinkRedirectCtrl ctrl;

    private final ContentActivity activity;

    private final String url;

    public LinkRedirectListener(LinkRedirectCtrl ctrl, ContentActivity activity, String url)
    {
        this.ctrl = ctrl;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onError(String message)
    {
        activity.showProgress(false);

        Context ctx = ctrl.getView().getContext();
        RecommendationsLauncher.openInExternalBrowser(ctx, url);
    }

    @Override
    public void onSuccess(Object data)
    {
        // The result must be a String, otherwise a ClassCastException is thrown before progress is
        // hidden.
        String link = (String) data;

        activity.showProgress(false);

        Context ctx = ctrl.getView().getContext();
        ContentActivity.openUrl(link, 8, ctx);
    }
}
