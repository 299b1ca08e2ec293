/*
 * Wraps one deferred UI action in a Runnable. The integer kind picks the action, and target is the
 * object it acts on. run makes a single switch on kind, casts target to the type that case needs
 * and calls into it, so a target of the wrong type for its kind throws ClassCastException. Most
 * cases only change visibility, refresh an adapter or show a Toast, while the feed cases queue
 * their own refresh runnable again, which keeps a periodic update going. Both fields are final, so
 * an instance repeats the same action each time it runs.
 */
package app.callbacks2;

import app.ui.callbacks.CountAnimationEndListener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.service.VideoAnimationEndListener;
import it.qualebex.qualebex.ui.activities.CMPActivity;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.activities.OnBoardingActivity;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.activities.PremiumProductsResponseHandler;
import it.qualebex.qualebex.ui.activities.PayBillingProfileListener;
import it.qualebex.qualebex.ui.activities.ProfileEmailCheckResponse;
import it.qualebex.qualebex.ui.content.ToolbarViewController;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.filtered.FilterChoiceActivity;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.ui.utils.AnimUtils;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.qualebex.utils.CityHelper;

import java.io.IOException;
import java.util.ArrayList;

public final class CommentsScrollTask implements Runnable {
    /**
     * Selects the case in run: 12 to 27 have their own branches, and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * Declared as Object so one class can serve every case; its real type must match what the
     * chosen case casts to.
     */
    public final Object target;

    public CommentsScrollTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on the target object.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 4 and every kind without a case of its own take this branch, so an unknown kind
            // still casts the target to MapActivity.
            case 4:
            default:
                ((MapActivity) this.target).bottomSheet.hide();
                return;
            // Clears the billing service's pending flag and does nothing else.
            case 12:
                ((PayBilling) this.target).pendingFlag = false;
                return;
            case 13:
                ((CMPActivity) this.target).finishAffinity();
                return;
            case 14:
                ((EditZoneActivity) this.target).zoneAdapter.notifyDataSetChanged();
                return;
            case 15:
                ((OnBoardingActivity) this.target).finishAffinity();
                return;
            case 16:
                ProfileEmailCheckResponse profileEmailCheckResponse = (ProfileEmailCheckResponse) this.target;
                profileEmailCheckResponse.getClass();
                String navigation = PayBillingActivity.BILLING_NAVIGATION;
                // Sends the owning billing activity to the newsletter screen; case 18 does the
                // same through a different listener type.
                profileEmailCheckResponse.activity.showNewsletterFragment();
                return;
            case 17:
                PayBillingActivity payBillingActivity = ((PremiumProductsResponseHandler) this.target).parent.activity;
                // 8 is View.GONE, so both progress views leave the layout before the error Toast
                // appears; that Toast's length of 0 is Toast.LENGTH_SHORT.
                payBillingActivity.progressContainer.setVisibility(8);
                payBillingActivity.progressBar.setVisibility(8);
                Toast.makeText(payBillingActivity.getContext(), AppResources.string.generic_error, 0).show();
                ActivityRunning.closeActivityRunning(payBillingActivity);
                return;
            case 18:
                PayBillingProfileListener payBillingProfileListener = (PayBillingProfileListener) this.target;
                payBillingProfileListener.getClass();
                String billingNavigation = PayBillingActivity.BILLING_NAVIGATION;
                payBillingProfileListener.activity.showNewsletterFragment();
                return;
            case 19:
                ToolbarViewController toolbarViewController = ((CountAnimationEndListener) this.target).controller;
                // A comments count narrower than 8 px hides the spacer.
                if (toolbarViewController.commentsCount.getWidth() < 8) {
                    toolbarViewController.toolbarSpace.setVisibility(View.GONE);
                }
                // The comments layout is shown with animation whether or not the spacer was hidden
                // above.
                ToolbarViewController.animateVisibility(toolbarViewController.commentsLayout, true, null);
                return;
            case 20:
                CommentsFragment commentsFragment = (CommentsFragment) this.target;
                int commentsDefault = CommentsFragment.DEFAULT_VALUE;
                // Passes false, so the fragment is asked not to show the keyboard.
                commentsFragment.showKeyboard(false);
                return;
            case 21:
                FeedFragment feedFragment = (FeedFragment) this.target;
                // Queues the pending runnable again 1,200,000 ms later, which is 20 minutes,
                // before any other check, so the next run is scheduled even when the counter
                // branch is skipped.
                feedFragment.handler.postDelayed(feedFragment.pendingRunnable, 1200000L);
                // Only pages past the first, and only while no upload is running, count toward
                // resumeCounter.
                if (feedFragment.pageNumber > 1 && !feedFragment.isUploading) {
                    int counter = feedFragment.resumeCounter;
                    // Caps resumeCounter at 2: from 0 it goes to 1, then to 2, and later runs
                    // leave it at 2.
                    if (counter < 2) {
                        feedFragment.resumeCounter = counter + 1;
                        return;
                    }
                    return;
                }
                return;
            case 22:
                FeedDialogViewCtrl feedDialogViewCtrl = (FeedDialogViewCtrl) this.target;
                int messageRes = R.string.report_successfully;
                Context context = feedDialogViewCtrl.activity;
                Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_LONG).show();
                return;
            case 23:
                ((FilterChoiceActivity) this.target).filtersAdapter.notifyDataSetChanged();
                return;
            case 24:
                ((BlockHomeLatestFragment) this.target).goToFirstItem();
                return;
            case 25:
                BlockHomePagerFragment blockHomePagerFragment = (BlockHomePagerFragment) this.target;
                // Same 20-minute cycle as case 21: the refresh runnable is queued again, then the
                // pager adapter updates its data interval.
                blockHomePagerFragment.handler.postDelayed(blockHomePagerFragment.refreshRunnable, 1200000L);
                blockHomePagerFragment.pagerAdapter.updateDataInterval();
                return;
            case 26:
                NewEventUploadFragment newEventUploadFragment = (NewEventUploadFragment) this.target;
                int uploadDefault = NewEventUploadFragment.DEFAULT_ZONE_INDEX;
                newEventUploadFragment.getClass();
                // Loading the towns can throw IOException; the failure is swallowed, and the
                // search sheet keeps whatever data it already had.
                try {
                    ArrayList<String> towns = CityHelper.getTowns(newEventUploadFragment.getContext());
                    newEventUploadFragment.bottomSearchSheetDialog.setData(towns);
                    return;
                } catch (IOException unused) {
                    return;
                }
            case 27:
                VideoAnimationEndListener videoAnimationEndListener = (VideoAnimationEndListener) this.target;
                // The listener's own target must be a VerticalVideoFragment for this cast to
                // succeed.
                VerticalVideoFragment verticalVideoFragment = (VerticalVideoFragment) videoAnimationEndListener.target;
                verticalVideoFragment.titleView.startAnimation(AnimUtils.fade(500, 0, 1.0f, 0.0f, null));
                // Both views get the same fade call, but only the category fade carries an end
                // listener, a new VideoAnimationEndListener that wraps this one with kind 1, so
                // the follow-up is chained once rather than twice.
                verticalVideoFragment.categoryView.startAnimation(AnimUtils.fade(500, 0, 1.0f, 0.0f, new VideoAnimationEndListener(videoAnimationEndListener, 1)));
                return;
        }
    }
}
