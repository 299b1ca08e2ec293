/*
 * Routes the callbacks of several interfaces through one object whose integer mode picks which
 * branch runs and how the three untyped fields are cast. A caller builds an instance with a mode
 * and up to three objects, then registers it as the listener for one kind of event. onAllFinished,
 * fired once the grouped core requests finish, and onMeasure switch on mode; onDismiss and
 * onQueryPurchasesResponse ignore it and read the fields with fixed casts. The fields are final,
 * so the pairing of mode and objects set at construction holds for every later callback.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.PremiumBought;
import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.service.BillingSetupListener2;
import it.qualebex.qualebex.service.CompositeResponseCallback;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PremiumProfileActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.tooltip.WalkthroughDialog;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.List;

// Shared callback object; the behaviour of each callback is selected by mode.
public final class MultipleRequestsListener implements PurchasesResponseListener, MultipleCoreRequests.MultipleCoreRequestsResponse, WalkthroughDialog.WalkthroughDialogEvent, MeasureView.OnMeasureListener
{
    /**
     * Picks the branch in onAllFinished and onMeasure; any value without its own case falls to the
     * default branch, so a wrong mode leads to casts of the wrong type rather than a skipped
     * callback.
     */
    public final int mode;

    /**
     * The fields' types are not checked here; each branch casts them to the types it expects, so
     * they must match the mode passed to the constructor.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments unchanged; nothing is validated until a callback casts them.
     */
    public MultipleRequestsListener(int mode, Object first, Object second, Object third)
    {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // it.qualebex.network.MultipleCoreRequests.MultipleCoreRequestsResponse
    public final void onAllFinished(boolean z8) {
        // The fields are copied to locals once; in the request branches first is the owning screen
        // and second and third are the two requests whose results are read.
        int i8 = this.mode;
        int i9 = 0;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i8) {
            default:
                // Default branch: both result lists are required, and the merged list keeps
                // first-request entries before second-request ones, e.g. 3 and 2 items give 5 in
                // that order.
                EditFollowFragment editFollowFragment = (EditFollowFragment) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest2 = (MultipleCoreRequests.CtrlRequest) obj;
                editFollowFragment.getClass();
                // If either request returned no result, nothing is merged and only an error toast
                // is shown.
                if (ctrlRequest.getResult() != null && ctrlRequest2.getResult() != null) {
                    List[] listArr = {(List) ctrlRequest.getResult(), (List) ctrlRequest2.getResult()};
                    ArrayList arrayList = new ArrayList();
                    int i11 = 0;
                    while (i11 < 2) {
                        arrayList.addAll(listArr[i11]);
                        i11++;
                    }
                    EditFollowSearchAdapter editFollowSearchAdapter = editFollowFragment.adapter;
                    // With no adapter attached yet, the merged data is built and then dropped
                    // without an error.
                    if (editFollowSearchAdapter != null) {
                        editFollowSearchAdapter.setFollowData(arrayList);
                        editFollowFragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(editFollowFragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                EditUserFollowActivity editUserFollowActivity = (EditUserFollowActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest3 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest4 = (MultipleCoreRequests.CtrlRequest) obj;
                editUserFollowActivity.getClass();
                // Unlike the default branch, only the first result is required; a missing second
                // list is skipped inside the loop, so 4 items plus null give 4.
                if (ctrlRequest3.getResult() != null) {
                    List[] listArr2 = {(List) ctrlRequest3.getResult(), (List) ctrlRequest4.getResult()};
                    ArrayList arrayList2 = new ArrayList();
                    int i13 = 0;
                    while (i13 < 2) {
                        List list = listArr2[i13];
                        if (list != null) {
                            arrayList2.addAll(list);
                        }
                        i13++;
                    }
                    EditFollowSearchAdapter editFollowSearchAdapter2 = editUserFollowActivity.searchAdapter;
                    if (editFollowSearchAdapter2 != null) {
                        editFollowSearchAdapter2.setFollowData(arrayList2);
                        editUserFollowActivity.searchAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(editUserFollowActivity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                PremiumProfileActivity premiumProfileActivity = (PremiumProfileActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest5 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest6 = (MultipleCoreRequests.CtrlRequest) obj;
                int i14 = PremiumProfileActivity.defaultCode;
                premiumProfileActivity.getClass();
                // Product info and profile data are handled independently: a missing product only
                // hides the description, while a missing profile also shows a long error toast.
                if (ctrlRequest5.getResult() != null) {
                    premiumProfileActivity.onShowProductInfo((PremiumBought) ctrlRequest5.getResult());
                } else {
                    premiumProfileActivity.descText.setVisibility(8);
                }
                if (ctrlRequest6.getResult() != null) {
                    PremiumProfile result = (PremiumProfile) ctrlRequest6.getResult();
                    if (result != null) {
                        premiumProfileActivity.switchView.setChecked(result.isEnabled());
                        // A null or empty email from the server leaves the activity's current
                        // value in place instead of clearing it.
                        if (result.getUserEmail() != null && !result.getUserEmail().isEmpty()) {
                            premiumProfileActivity.secondaryText = result.getUserEmail();
                        }
                        if (result.getNewsletterEmail() != null && !result.getNewsletterEmail().isEmpty()) {
                            premiumProfileActivity.emailValue = result.getNewsletterEmail();
                        }
                        // The newsletter address wins over the account address when set;
                        // emailValue must already hold a non-null string because isEmpty is called
                        // on it directly.
                        String strX = !premiumProfileActivity.emailValue.isEmpty() ? premiumProfileActivity.emailValue : premiumProfileActivity.secondaryText;
                        if (strX != null) {
                            premiumProfileActivity.emailField.setText(strX);
                        }
                    }
                    // The progress views are hidden with GONE on both paths, so the loading state
                    // ends whether or not the profile loaded.
                    premiumProfileActivity.progressContainer.setVisibility(8);
                    premiumProfileActivity.progressBar.setVisibility(8);
                } else {
                    premiumProfileActivity.progressContainer.setVisibility(8);
                    premiumProfileActivity.progressBar.setVisibility(8);
                    Toast.makeText(premiumProfileActivity.getContext(), AppResources.string.error_loading, 1).show();
                }
                break;
            case 9:
                PublicProfileActivity publicProfileActivity = (PublicProfileActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest7 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest8 = (MultipleCoreRequests.CtrlRequest) obj;
                publicProfileActivity.getClass();
                // A missing profile closes the activity after the toast, but the code below still
                // runs for this callback.
                if (ctrlRequest7.getResult() != null) {
                    publicProfileActivity.fillProfileViewProfileSection((CommentAuthor) ctrlRequest7.getResult());
                } else {
                    Toast.makeText(publicProfileActivity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                    publicProfileActivity.finish();
                }
                publicProfileActivity.progressContainer.setVisibility(View.GONE);
                publicProfileActivity.progressBar.setVisibility(View.GONE);
                // With no feed list the follow state stays as it was and no follow controls are
                // shown.
                if (ctrlRequest8.getResult() != null) {
                    // The first subscribable feed decides the follow state
                    for (FeedModel next : (List<FeedModel>) ctrlRequest8.getResult()) {
                        // Example: feeds [not subscribable, subscribable and subscribed] select
                        // the second, giving FOLLOW; if none is subscribable, followStatus keeps
                        // whatever value it held before.
                        if (!next.isNotSubscribable()) {
                            publicProfileActivity.feedModel = next;
                            publicProfileActivity.followStatus = next.isSubscribe() ? FeedDialogViewCtrl.Follow.FOLLOW : FeedDialogViewCtrl.Follow.UNFOLLOW;
                            break;
                        }
                    }
                    // Only a status still NOT_FOLLOWABLE after the loop blocks the profile; FOLLOW
                    // or UNFOLLOW shows the follow controls instead.
                    if (publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.NOT_FOLLOWABLE)) {
                        publicProfileActivity.setIsBlock(true);
                    } else {
                        // isRegistering true means the user already follows, so the button offers
                        // unfollow on the inverted card and the item list is built for the
                        // followed state.
                        publicProfileActivity.isRegistering = publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW);
                        ArrayList arrayList3 = Feed.getUserTypeItemList(publicProfileActivity.getContext(), publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW));
                        publicProfileActivity.feedItems = arrayList3;
                        publicProfileActivity.feedSheetDialog.setData(arrayList3);
                        publicProfileActivity.followContainer.setVisibility(View.VISIBLE);
                        publicProfileActivity.followContainer.setBackground(ContextCompat.getDrawable(publicProfileActivity.getContext(), publicProfileActivity.isRegistering ? AppResources.drawable.card_category_inverted : AppResources.drawable.card_category));
                        publicProfileActivity.followButton.setTextColor(ContextCompat.getColor(publicProfileActivity.getContext(), publicProfileActivity.isRegistering ? AppResources.color.onboarding_category_text_color : AppResources.color.onboarding_category_text_color_selected));
                        publicProfileActivity.followButton.setText(publicProfileActivity.getString(publicProfileActivity.isRegistering ? R.string.tag_unfollow : R.string.tag_follow));
                        // This break leaves the whole switch, with the same effect as the one
                        // after the if block.
                        break;
                    }
                }
                break;
        }
    }

    @Override // it.qualebex.qualebex.ui.tooltip.WalkthroughDialog.WalkthroughDialogEvent
    public final void onDismiss()
    {
        // Starts the next walkthrough step once this dialog closes, passing the same activity,
        // view and preferences; the trailing null fills the last parameter.
        WalkthroughDialog.topWalkthroughDialogStart((MainActivity) this.first, (View) this.second, (PreferencesCtrl) this.third, null);
    }

    @Override // it.qualebex.qualebex.ui.utils.MeasureView.OnMeasureListener
    public final void onMeasure(int i8, int i9) {
        switch (this.mode) {
            default:
                // Default branch: the image URL is picked for the measured width and height, so
                // the request fits the view's actual size instead of a fixed one.
                ImageLoader.load(((ContentImage) this.first).getOptimizedUrl(i8, i9), (ImageView) this.second, (ImageLoader.ImageLoadListener) this.third);
                break;
            case 12:
                QualeBexTextView qualeBexTextView = (QualeBexTextView) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                QualeBexTextView.OnCroppedListener onCroppedListener = (QualeBexTextView.OnCroppedListener) this.third;
                // Mode 12 cuts the text to what fits the measured size and shows the shortened
                // text rather than the full one.
                CharSequence charSequenceCropText = qualeBexTextView.cropText(charSequence, i8, i9);
                qualeBexTextView.setText(charSequenceCropText);
                // The cropped flag compares lengths only: a 120-character text shown as 80 gives
                // true, an unchanged one false; with no listener the crop still happens silently.
                if (onCroppedListener != null) {
                    onCroppedListener.onCrop(charSequenceCropText.length() != charSequence.length(), charSequenceCropText);
                }
                break;
        }
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingSetupListener2 billingSetupListener2 = (BillingSetupListener2) this.first;
        // After current purchases arrive, the subscription purchase history is queried next, and
        // both the first result and its list are handed to the composite callback with the two
        // parsed responses so they can be handled together.
        billingSetupListener2.payBilling.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), new CompositeResponseCallback(billingSetupListener2, (CoreController.ParsedResponse) this.second, (CoreController.ParsedResponse) this.third, billingResult, list, 0));
    }
}
