/*
 * Serves several FeedWizardActivity requests through one class, with the mode fixed at
 * construction choosing the behavior. In mode 0 it loads the feed list: it splits the feeds by
 * domain, rebuilds the selection from subscribed feeds, updates the button state, appends a skip
 * entry and hands the list to the adapter. Mode 1 logs the wizard-completion result or error.
 * Other modes accept the response without acting.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.rest.CoreResponseListener;
import app.logging.StringHelpersKt;
import observers.ListPreDrawListener;

import java.util.ArrayList;
import java.util.List;

public final class FeedWizardResponseListener extends CoreResponseListener {
    public final int mode;
    public final FeedWizardActivity wizardActivity;

    @Override
    public final void onError(VolleyError error) {
        // In mode 0, only an error whose message equals WIZARD_ALREADY_COMPLETED, ignoring case,
        // closes the activity. A null message or any other error is ignored, as are errors in
        // modes other than 0 and 1.
        switch (this.mode) {
            case 0:

                if ((error.getMessage() != null) &&
                        (error.getMessage().equalsIgnoreCase("WIZARD_ALREADY_COMPLETED"))) {
                    this.wizardActivity.finish();
                }
                return;
            case 1:
                String simpleName = FeedWizardResponseListener.class.getSimpleName();
                StringHelpersKt.logDebug("Wizard complete ", error.getMessage(), simpleName);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            default:
                String str2 = (String) obj;
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                Log.d(FeedWizardResponseListener.class.getSimpleName(), "Wizard complete " + bool);
                return;
            case 2:
                String str1 = (String) obj;
                return;
            case 0:
                // The response must be a List of FeedModel for this cast to hold.
                List<FeedModel> feeds = (List) obj;

                // Both lists are replaced on every load, so a repeated load does not duplicate
                // entries. selectedFeeds is cleared instead of replaced.
                this.wizardActivity.allFeeds = new ArrayList();
                this.wizardActivity.wizardFeeds = new ArrayList();
                List<FeedModel> feedModels = feeds;
                for (FeedModel feed : feedModels) {
                    // Feeds of APICtrl.TODAY_DOMAIN go only to wizardFeeds and never reach
                    // allFeeds or the selection.
                    if (feed.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN)) {
                        this.wizardActivity.wizardFeeds.add(feed);
                    } else {
                        this.wizardActivity.allFeeds.add(feed);
                        // The selection is rebuilt from all of allFeeds after each non-today feed
                        // is added, so it ends as the subscribed non-today feeds. For example, A
                        // subscribed, B not and C subscribed ends as [A, C].
                        this.wizardActivity.selectedFeeds.clear();
                        List<FeedModel> allFeedModels = this.wizardActivity.allFeeds;
                        for (FeedModel currentFeed : allFeedModels) {
                            if (currentFeed.isSubscribe())
                                this.wizardActivity.selectedFeeds.add(currentFeed);
                        }
                    }
                }
                // The button state is set before the skip entry is appended, so that entry never
                // counts toward the selection.
                this.wizardActivity.updateButtonState(!this.wizardActivity.selectedFeeds.isEmpty());
                this.wizardActivity.allFeeds.add(FeedWizardActivity.createSkipFeed());
                this.wizardActivity.adapter.setData(this.wizardActivity.allFeeds);
                // A ListPreDrawListener holding this listener is added to the recycler's view tree
                // observer, so any follow-up work runs at a later pre-draw pass, after the adapter
                // has its data.
                this.wizardActivity.flexRecycler.getViewTreeObserver().addOnPreDrawListener(new ListPreDrawListener(this, 4));
                return;

        }

    }



    public FeedWizardResponseListener(FeedWizardActivity activity,  int mode) {
        this.mode = mode;
        this.wizardActivity = activity;
    }
}
