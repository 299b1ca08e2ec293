/*
 * Adapts four callback interfaces onto one object whose owner and callback slots, together with
 * kind, are cast differently for each callback. onRequestCompleted counts finished requests on a
 * MultipleCoreRequests batch and calls the batch's response once all have reported. onAllFinished
 * feeds a request result into a feed wizard, a follow editor or a filtered search screen. onCrop
 * and onMeasure adjust layout after text is cropped or measured, and onResolve collects resolved
 * media URIs for an upload screen.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.qualebex.ui.content.pages.HeadPageFragment;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.ui.filtered.FilteredAnimationListener;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.utils.videoplayer.VideoPlayer;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.UriResolver;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiCallbackListener implements MultipleCoreRequests.MultipleCoreRequestsResponse, QualeBexTextView.OnCroppedListener,
        UriResolver.OnResolveEnds, MeasureView.OnMeasureListener {
    /**
     * Read only by onAllFinished (0, 2 or other) and by onMeasure (5 or other); the other
     * callbacks ignore it.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;

    public MultiCallbackListener(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The completion count and failed flag live on the owning batch, so they persist across calls,
     * and one failure makes the final report false. With three requests where the second fails,
     * the third call reports onAllFinished(false).
     */
    public final void onRequestCompleted(boolean success) {
        MultipleCoreRequests requester = (MultipleCoreRequests) this.owner;
        MultipleCoreRequests.MultipleCoreRequestsResponse callback = (MultipleCoreRequests.MultipleCoreRequestsResponse) this.callback;
        int completedFirst = ++requester.completedCount;
        if (!success) {
            requester.failed = true;
        }
        // Equality, not at-least, means the batch response fires once, on the call that brings the
        // count up to the number of requests.
        if (completedFirst == requester.requests.size()) {
            callback.onAllFinished(!requester.failed);
        }
    }

    @Override
    public final void onAllFinished(boolean success) {
        // Kinds 0 and 2 ignore the success flag and decide by whether the request result is
        // present.
        switch (this.kind) {
            case 0:
                FeedWizardActivity activity = (FeedWizardActivity) this.owner;
                MultipleCoreRequests.CtrlRequest request = (MultipleCoreRequests.CtrlRequest) this.callback;
                if (request.getResult() != null) {
                    activity.setZoneFeeds((List) request.getResult());
                } else {
                    Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                EditFollowFragment fragment = (EditFollowFragment) this.owner;
                MultipleCoreRequests.CtrlRequest dislikeRequest = (MultipleCoreRequests.CtrlRequest) this.callback;
                if (dislikeRequest.getResult() != null) {
                    List[] lists = {(List) dislikeRequest.getResult()};
                    List dislikeList = new ArrayList<>();
                    // The result is copied into a fresh list before it reaches the adapter.
                    dislikeList.addAll(lists[0]);
                    // With no adapter, the result is dropped without a message.
                    if (fragment.adapter != null) {
                        fragment.adapter.setDislikeData(dislikeList);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.adapter.showDislikeProgress(false);
                        return;
                    }
                    return;
                }
                Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                return;
            default:
                FilteredActivity filteredActivity = (FilteredActivity) this.owner;
                MultipleCoreRequests.CtrlRequest fltGroupRequest = (MultipleCoreRequests.CtrlRequest) this.callback;
                // finish() does not end this method, so the code below still runs with the request
                // result after the toast.
                if (!success) {
                    Toast.makeText(filteredActivity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
                    filteredActivity.finish();
                }
                filteredActivity.filtersGroup = (FiltersGroup) fltGroupRequest.getResult();
                filteredActivity.progressView.setVisibility(View.GONE);
                filteredActivity.searchResultView.setVisibility(View.VISIBLE);
                filteredActivity.contentFragment = filteredActivity.getContentFragment();
                FiltersGroup group = filteredActivity.filtersGroup;
                ArrayList types = filteredActivity.selectedTypes;
                // Defaults apply only when both filter lists exist and are non-empty: the first
                // single-choice filter is selected, and the selected types become just the first
                // multi-choice filter.
                if (group != null && filteredActivity.filtersGroup.getSingleChoiceFilters() != null && !filteredActivity.filtersGroup.getSingleChoiceFilters().isEmpty() && filteredActivity.filtersGroup.getMultiChoiceFilters() != null && !filteredActivity.filtersGroup.getMultiChoiceFilters().isEmpty()) {
                    filteredActivity.selectFilter((Filter) filteredActivity.filtersGroup.getSingleChoiceFilters().get(0));
                    ArrayList type = new ArrayList(Collections.singleton((Filter) filteredActivity.filtersGroup.getMultiChoiceFilters().get(0)));
                    // Cleared and refilled in place because types is the activity's own
                    // selectedTypes list.
                    types.clear();
                    types.addAll(type);
                }
                FilteredActivity.FilteredContentFragment contentFragment = filteredActivity.contentFragment;
                if (contentFragment != null) {
                    contentFragment.filter = filteredActivity.selectedFilter;
                    // The fragment gets the same list object as the activity, so later changes to
                    // selectedTypes show up in the fragment.
                    contentFragment.typeFilters = types;
                    contentFragment.query = "";
                    contentFragment.requestFirstPage();
                }
                // The result container slides in after the first page request starts;
                // FilteredAnimationListener handles the animation's events.
                Animation inOutTransition = AnimationUtils.loadAnimation(filteredActivity.getContext(), AppResources.anim.in_top_to_bottom);
                inOutTransition.setAnimationListener(new FilteredAnimationListener(filteredActivity));
                filteredActivity.findViewById(AppResources.id.search_result_container).startAnimation(inOutTransition);
        }
    }

    @Override
    public final void onCrop(boolean hasExceeded, CharSequence text) {
        HeadPageFragment fragment = (HeadPageFragment) this.owner;
        View view = (View) this.callback;
        // When the text fits, the layout weight is dropped and the height is set to wrap content.
        // The head then takes match parent height.
        if (!hasExceeded) {
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) fragment.textView.getLayoutParams();
            textLayoutParams.weight = 0.0f;
            textLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            fragment.textView.setLayoutParams(textLayoutParams);
            fragment.headController.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Details load in both cases, after any height change.
        fragment.headController.load(fragment.page.details);
        // The AlphaAnimation multiplies with the view's own alpha, so alpha is set to 1 first so
        // that the 350 ms fade ends fully visible.
        view.setAlpha(1.0f);
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(350L);
        view.startAnimation(fadeInAnimation);
    }

    @Override
    public final void onMeasure(int is3Line, int availableHeight) {
        switch (this.kind) {
            case 5:
                VideoPlayer videoPlayer = (VideoPlayer) this.owner;
                View argument1View = (View) this.callback;
                // The callback view must sit in a ConstraintLayout and the play button container
                // in a FrameLayout, or these casts throw ClassCastException.
                ViewGroup.MarginLayoutParams argument1LayoutParams = (ConstraintLayout.LayoutParams) argument1View.getLayoutParams();
                View view = videoPlayer.playButtonContainer;
                FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // The play button is lifted above the measured view and its vertical margins: a
                // top margin of 4, a bottom margin of 8 and a height of 120 give a bottom margin
                // of 132.
                viewLayoutParams.bottomMargin = argument1LayoutParams.bottomMargin + argument1LayoutParams.topMargin + availableHeight;
                view.setLayoutParams(viewLayoutParams);
                return;
            default:
                QualeBexTextView textView = (QualeBexTextView) this.owner;
                CharSequence cropped = (CharSequence) this.callback;
                // The callback holds the full text, which is cropped to the measured height with
                // the is3Line value passed through.
                textView.setText(textView.cropText(cropped, is3Line, availableHeight));
                ViewGroup.LayoutParams textViewLayoutParams = textView.getLayoutParams();
                // The weight is cleared only when the parent is a LinearLayout.
                textViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (textViewLayoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) textViewLayoutParams).weight = 0.0f;
                }
                textView.setLayoutParams(textViewLayoutParams);
        }
    }

    @Override
    public final void onResolve(List argumentList) {
        UploadFragment fragment = (UploadFragment) this.owner;
        List<String> uris = (List<String>) this.callback;
        // An empty result skips straight to hiding the progress indicator.
        if (argumentList.size() != 0) {
            for (String uri : (List<String>) argumentList) {
                // Entries equal to FILE_NOT_SUPPORTED, in any letter case, are skipped with one
                // toast per entry.
                if (!uri.equalsIgnoreCase("FILE_NOT_SUPPORTED")) {
                    uris.add(uri);
                } else {
                    Toast.makeText(fragment.getContext(), AppResources.string.error_generic_file_type, Toast.LENGTH_LONG).show();
                }
            }
            // uris is the list held in the callback slot and is appended to, not replaced, so
            // addMediaFiles receives the whole list.
            if (!uris.isEmpty()) {
                fragment.addMediaFiles(uris);
            }
        }
        // The progress indicator is hidden on every path, including empty input.
        fragment.uploadListener.showProgress(false);
    }
}
