package app.callbacks2;

import messaging.TaskCompletionHolder;
import messaging.StringQueueStore;
import sidesheet.SideSheetSettler;
import textfield.InputController;
import textfield.InputViewHolder;
import app.ui.callbacks.CountAnimationEndListener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.h0_2;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ToolbarUtils;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.installations.FirebaseInstallations;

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
import java.util.Iterator;

/**
 * Each kind expects a target of one specific type; a mismatched target fails with
 * ClassCastException at the cast.
 */
public final class CommentsScrollTask implements Runnable {
    public final int kind;
    public final Object target;

    public CommentsScrollTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on the target object.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ForegroundNotifier) this.target).updateForeground();
                return;
            case 1:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int barHeight = DefaultTimeBar.DEFAULT_BAR_HEIGHT_DP;
                defaultTimeBar.d(false);
                return;
            case 2:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                int showTimeout = StyledPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                styledPlayerControlView.l();
                return;
            case 3:
                SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) this.target;
                Surface surface = sphericalGLSurfaceView.h;
                if (surface != null) {
                    // Listeners are told the surface is going away while it is still valid, before
                    // it is released below.
                    Iterator iterator = sphericalGLSurfaceView.a.iterator();
                    while (iterator.hasNext()) {
                        ((SphericalGLSurfaceView.VideoSurfaceListener) iterator.next()).onVideoSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a second run finds nulls and releases nothing twice.
                sphericalGLSurfaceView.g = null;
                sphericalGLSurfaceView.h = null;
                return;
            // Kind 4 and every kind outside 0 to 27 take this branch, so an unknown kind still
            // casts the target to MapActivity.
            case 4:
            default:
                ((MapActivity) this.target).bottomSheet.hide();
                return;
            case 5:
                SearchBar searchBar = (SearchBar) this.target;
                com.google.android.material.search.c_2 animationHelper = searchBar.a0;
                // Load callbacks hear about the start before any animator is built or started.
                Iterator callbackIterator = animationHelper.a.iterator();
                while (callbackIterator.hasNext()) {
                    ((SearchBar.OnLoadAnimationCallback) callbackIterator.next()).onAnimationStart();
                }
                View textView = searchBar.getTextView();
                View centerView = searchBar.getCenterView();
                View secondaryActionMenuItemView = ToolbarUtils.getSecondaryActionMenuItemView(searchBar);
                AnimatorSet animatorSet = new AnimatorSet();
                // Text and secondary action fade 0 to 1 over 250 ms, after a 250 ms start delay.
                animatorSet.setStartDelay(250);
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.addUpdateListener(MultiViewUpdateListener.alphaListener(textView));
                ofFloat.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                ofFloat.setDuration(250L);
                animatorSet.play(ofFloat);
                if (secondaryActionMenuItemView != null) {
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat2.addUpdateListener(MultiViewUpdateListener.alphaListener(secondaryActionMenuItemView));
                    ofFloat2.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    ofFloat2.setDuration(250L);
                    animatorSet.play(ofFloat2);
                }
                animatorSet.addListener(new com.google.android.material.search.b(animationHelper));
                // The running sets are stored on the helper, so they stay reachable after this
                // method returns.
                animationHelper.d = animatorSet;
                // Alpha is zeroed before any animator runs, so these views do not show at full
                // opacity during the start delay.
                textView.setAlpha(0.0f);
                if (secondaryActionMenuItemView != null) {
                    secondaryActionMenuItemView.setAlpha(0.0f);
                }
                // An AnimatableView center runs its own animation and is handed the fade set; any
                // other non-null center gets the fade in and out built here.
                if (centerView instanceof AnimatableView) {
                    ((AnimatableView) centerView).startAnimation(new CommentSelectionListener(animatorSet, 8));
                } else if (centerView != null) {
                    centerView.setAlpha(0.0f);
                    // The center becomes VISIBLE (0) but stays transparent until the fade-in runs.
                    centerView.setVisibility(0);
                    ValueAnimator ofFloat3 = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat3.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    ofFloat3.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    // With h set, the fade-in runs from 500 to 750 ms and the fade-out from 1500
                    // to 1750 ms. Without h, the fade-in takes no time and the fade-out runs from
                    // 750 to 1000 ms.
                    ofFloat3.setDuration(animationHelper.h ? 250L : 0L);
                    ofFloat3.setStartDelay(animationHelper.h ? 500L : 0L);
                    ValueAnimator ofFloat4 = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat4.addUpdateListener(MultiViewUpdateListener.alphaListener(centerView));
                    ofFloat4.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                    ofFloat4.setDuration(250L);
                    ofFloat4.setStartDelay(750L);
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.playSequentially(ofFloat3, ofFloat4);
                    animationHelper.e = animatorSet2;
                    animatorSet2.addListener(new h0_2(centerView, animatorSet));
                    animatorSet2.start();
                } else {
                    // With no center view, the text fade starts directly.
                    animatorSet.start();
                }
                return;
            case 6:
                SideSheetSettler sideSheetSettler = (SideSheetSettler) this.target;
                // The pending flag is cleared on every run, whether settling goes on or not.
                sideSheetSettler.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sideSheetSettler.sheet;
                ViewDragHelper viewDragHelper = sideSheetBehavior.j;
                // continueSettling(true) returning true means the sheet is still moving, so settle
                // runs again. Otherwise a(child) is called only when h is 2.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.a(sideSheetSettler.child);
                        return;
                    }
                    return;
                }
                sideSheetSettler.settle(sideSheetSettler.child);
                return;
            case 7:
                ((InputController) this.target).setPopupVisible(true);
                return;
            case 8:
                InputViewHolder inputViewHolder = (InputViewHolder) this.target;
                boolean isPopupShowing = inputViewHolder.dropdown.isPopupShowing();
                // The real popup state is read once and copied to both the view and the field, so
                // the two agree.
                inputViewHolder.setPopupVisible(isPopupShowing);
                inputViewHolder.popupVisible = isPopupShowing;
                return;
            case 9:
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) this.target;
                Object lock = FirebaseInstallations.m;
                firebaseInstallations.b(false);
                return;
            case 10:
                StringQueueStore stringQueueStore = (StringQueueStore) this.target;
                // Holding the items lock keeps the list from changing while it is written out.
                synchronized (stringQueueStore.items) {
                    SharedPreferences.Editor edit = stringQueueStore.prefs.edit();
                    String str = stringQueueStore.key;
                    // Every item, including the last, is followed by the separator. For example,
                    // ["a", "b"] with "," is stored as "a,b,", and an empty list is stored as "".
                    StringBuilder sb = new StringBuilder();
                    Iterator itemIterator = stringQueueStore.items.iterator();
                    while (itemIterator.hasNext()) {
                        String str2 = (String) itemIterator.next();
                        sb.append(str2);
                        sb.append(stringQueueStore.separator);
                    }
                    // commit() writes synchronously while the lock is still held.
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 11:
                TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + taskCompletionHolder.intent.getAction() + " Releasing WakeLock.");
                // trySetResult does not throw if the task has already completed, so this timeout
                // can race the normal completion.
                taskCompletionHolder.completionSource.trySetResult(null);
                return;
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
                profileEmailCheckResponse.activity.restartApp();
                return;
            case 17:
                PayBillingActivity payBillingActivity = ((PremiumProductsResponseHandler) this.target).parent.activity;
                // Both progress views go GONE before the short toast (0) is shown.
                payBillingActivity.progressContainer.setVisibility(8);
                payBillingActivity.progressBar.setVisibility(8);
                Toast.makeText(payBillingActivity.getContext(), AppResources.string.generic_error, 0).show();
                ActivityRunning.closeActivityRunning(payBillingActivity);
                return;
            case 18:
                PayBillingProfileListener payBillingProfileListener = (PayBillingProfileListener) this.target;
                payBillingProfileListener.getClass();
                String billingNavigation = PayBillingActivity.BILLING_NAVIGATION;
                payBillingProfileListener.activity.restartApp();
                return;
            case 19:
                ToolbarViewController toolbarViewController = ((CountAnimationEndListener) this.target).controller;
                // A title narrower than 8 px hides the spacer (GONE is 8).
                if (toolbarViewController.titleView.getWidth() < 8) {
                    toolbarViewController.titleSpacer.setVisibility(8);
                }
                ToolbarViewController.animateVisibility(toolbarViewController.actionView, true, null);
                return;
            case 20:
                CommentsFragment commentsFragment = (CommentsFragment) this.target;
                int commentsDefault = CommentsFragment.DEFAULT_VALUE;
                commentsFragment.showKeyboard(false);
                return;
            case 21:
                FeedFragment feedFragment = (FeedFragment) this.target;
                // 1,200,000 ms is 20 minutes. The repost happens on every run, before the page
                // checks.
                feedFragment.handler.postDelayed(feedFragment.pendingRunnable, 1200000L);
                if (feedFragment.pageNumber > 1 && !feedFragment.isUploading) {
                    int counter = feedFragment.resumeCounter;
                    // resumeCounter stops growing at 2 and only grows past page 1 while nothing is
                    // uploading.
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
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, context.getString(messageRes), 1).show();
                return;
            case 23:
                ((FilterChoiceActivity) this.target).filtersAdapter.notifyDataSetChanged();
                return;
            case 24:
                ((BlockHomeLatestFragment) this.target).goToFirstItem();
                return;
            case 25:
                BlockHomePagerFragment blockHomePagerFragment = (BlockHomePagerFragment) this.target;
                // The 20-minute repost is queued before the interval update runs.
                blockHomePagerFragment.handler.postDelayed(blockHomePagerFragment.refreshRunnable, 1200000L);
                blockHomePagerFragment.pagerAdapter.updateDataInterval();
                return;
            case 26:
                NewEventUploadFragment newEventUploadFragment = (NewEventUploadFragment) this.target;
                int uploadDefault = NewEventUploadFragment.DEFAULT_VALUE;
                newEventUploadFragment.getClass();
                try {
                    ArrayList<String> towns = CityHelper.getTowns(newEventUploadFragment.getContext());
                    newEventUploadFragment.bottomSearchSheetDialog.setData(towns);
                    return;
                } catch (IOException unused) {
                    return;
                }
            case 27:
                VideoAnimationEndListener videoAnimationEndListener = (VideoAnimationEndListener) this.target;
                VerticalVideoFragment verticalVideoFragment = (VerticalVideoFragment) videoAnimationEndListener.target;
                verticalVideoFragment.titleView.startAnimation(AnimUtils.fade(500, 0, 1.0f, 0.0f, null));
                // Both views fade 1 to 0 over 500 ms, but only the category fade carries the
                // follow-up listener, so the follow-up runs once.
                verticalVideoFragment.categoryView.startAnimation(AnimUtils.fade(500, 0, 1.0f, 0.0f, new VideoAnimationEndListener(videoAnimationEndListener, 1)));
                return;
        }
    }
}
