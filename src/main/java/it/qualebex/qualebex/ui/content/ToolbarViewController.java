/*
 * Binds the content toolbar's views from the activity layout once and wires the back and share
 * buttons to ShareOrBackClickListener with codes 0 and 1. The comments layout and both counters
 * start hidden. Afterwards callers show or hide the whole toolbar, update the comment counter and
 * its label, or fade any view in or out with animateVisibility.
 */
package it.qualebex.qualebex.ui.content;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.PrettyNumberConverter;
import it.qualebex.network.uielements.CoreActivity;

import app.ui.callbacks.CountAnimationEndListener;
import app.ui.callbacks.HideAnimationEndListener;
import app.ui.callbacks.ShareOrBackClickListener;

public class ToolbarViewController {

    public String title;
    public final CoreActivity activity;
    public final View commentsLayout;
    public final TextView commentsCount;
    public final TextView shareCount;
    public final TextView commentsText;
    public final View shareButton;
    public final View likeButton;
    public final QualeBexTextView likeCount;
    public final AppCompatImageView likeImage;
    public final View toolbarLayout;
    public final View toolbarSpace;
    public final View toolbarView;

    public ToolbarViewController(CoreActivity activity) {
        this.activity = activity;

        // Every other view is looked up inside content_toolbar, so the activity's layout must
        // contain it before this constructor runs.
        toolbarView = activity.findViewById(R.id.content_toolbar);
        toolbarLayout = toolbarView.findViewById(R.id.toolbar_layout);
        likeButton = toolbarView.findViewById(R.id.like_btn);
        likeImage = toolbarView.findViewById(R.id.like_img);
        likeCount = toolbarView.findViewById(R.id.like_count);
        commentsLayout = toolbarView.findViewById(R.id.comments_layout);
        commentsCount = toolbarView.findViewById(R.id.comments_count);
        shareCount = toolbarView.findViewById(R.id.share_count);
        commentsText = toolbarView.findViewById(R.id.comments_text);
        toolbarSpace = toolbarView.findViewById(R.id.toolbar_space);

        /* Indietro */
        View backBtn = toolbarView.findViewById(R.id.content_nav_back_btn);
        backBtn.setOnClickListener(new ShareOrBackClickListener(this, 0));

        shareButton = toolbarView.findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareOrBackClickListener(this, 1));

        // Nothing in this class makes commentsLayout or shareCount visible again; commentsCount is
        // shown by updateCommentsCount.
        commentsLayout.setVisibility(View.GONE);
        shareCount.setVisibility(View.GONE);
        commentsCount.setVisibility(View.GONE);
    }

    public static void animateVisibility(View view, boolean shouldShow, CountAnimationEndListener listener) {

        // INVISIBLE and GONE both count as hidden; a view already in the requested state is left
        // alone and no animation starts.
        if ((view.getVisibility() == View.VISIBLE) == shouldShow) {
            return;
        }

        // The view is made visible first so a fade-in can be seen; the 200 ms animation runs alpha
        // 0 to 1 to show or 1 to 0 to hide, and HideAnimationEndListener gets the view, listener
        // and direction.
        view.setVisibility(View.VISIBLE);

        float from = shouldShow ? 0.0f : 1.0f;
        float to = shouldShow ? 1.0f : 0.0f;

        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(200);
        animation.setAnimationListener(new HideAnimationEndListener(view, listener, shouldShow));
        view.startAnimation(animation);
    }

    public void setVisibility(boolean visibility) {
        // false uses GONE, so the toolbar also gives up its layout space.
        int visibilityInt = visibility ? View.VISIBLE : View.GONE;
        toolbarView.setVisibility(visibilityInt);
    }

    public void updateCommentsCount(int count) {
        // Zero selects the singular comment string and hides the number; any other value,
        // negatives included, selects comments and shows the number formatted by
        // PrettyNumberConverter.
        int textId = count == 0 ? R.string.comment : R.string.comments;
        commentsText.setText(textId);

        String commentCount = PrettyNumberConverter.format(count);
        commentsCount.setText(commentCount);

        int visibility = count != 0 ? View.VISIBLE : View.GONE;
        commentsCount.setVisibility(visibility);
    }
}
