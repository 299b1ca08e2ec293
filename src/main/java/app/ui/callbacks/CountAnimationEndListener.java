/*
 * Animation end callback that shows the final share count: it writes count in
 * PrettyNumberConverter format to the controller's shareCount view and makes that view visible. It
 * then posts a CommentsScrollTask built from this listener onto the commentsCount view, so the
 * task runs on a later pass of the UI thread, not during this callback.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import app.callbacks2.CommentsScrollTask;
import it.qualebex.qualebex.ui.content.ToolbarViewController;
import it.qualebex.qualebex.ui.utils.AnimationEndListener;
import it.qualebex.qualebex.utils.PrettyNumberConverter;

/**
 * Can be run directly or as the next step of a HideAnimationEndListener.
 */
public final class CountAnimationEndListener extends AnimationEndListener {

    public final int count;

    public final ToolbarViewController controller;

    public CountAnimationEndListener(final ToolbarViewController controller, int count) {
        super();
        this.controller = controller;
        this.count      = count;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controller.shareCount.setText(PrettyNumberConverter.format(count));
        controller.shareCount.setVisibility(View.VISIBLE);
        controller.commentsCount.post(new CommentsScrollTask(this, 19));
    }
}
