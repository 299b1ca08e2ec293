/*
 * Success writes the resolved url and its content id into the activity before starting the load,
 * so loadContent sees the new item. Failure hides the progress, gives the original link to the
 * browser and closes the screen. The premium controller is reused and updated in place, not built
 * again.
 */
package app.ui.callbacks;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.network.CoreController;

/**
 * Receives the content url resolved from a link that opened ContentActivity, and loads that
 * content in the same screen. A link that cannot be resolved is opened in the browser instead and
 * the screen closes.
 */
public final class LinkRedirectCallback implements CoreController.ParsedResponse<String> {

    public final PremiumUserCtrl premiumUserCtrl;
    public final ContentActivity activity;
    public final String url;

    public LinkRedirectCallback(PremiumUserCtrl premiumUserCtrl, ContentActivity activity, String url) {
        this.premiumUserCtrl = premiumUserCtrl;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(String contentUrl) {
        activity.contentUrl = contentUrl;
        // The id is derived from the resolved url, not from the link that was opened.
        activity.contentId = ContentCtrl.getContentId(contentUrl);
        // The premium controller was built before the id was known.
        premiumUserCtrl.userKey = activity.contentId;
        activity.loadContent(premiumUserCtrl, contentUrl);
    }

    @Override
    public void onError(String error) {
        activity.showProgress(false);
        // The original link is opened, since no resolved url exists.
        RecommendationsLauncher.openInExternalBrowser(activity, url);
        activity.finish();
    }
}
