/*
 * Animation end callback that hides its view as INVISIBLE when visible is false, so the view keeps
 * its layout space, and leaves it as is when visible is true. Either way it then hands the same
 * Animation to the chained listener, if one was given.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import it.qualebex.qualebex.ui.utils.AnimationEndListener;

public final class HideAnimationEndListener extends AnimationEndListener {

    public final boolean visible;

    public final AnimationEndListener next;

    public final View view;

    /**
     * The parameter is typed as CountAnimationEndListener, so only that listener or null can be
     * chained here.
     */
    public HideAnimationEndListener(final View view, final CountAnimationEndListener next, boolean visible) {
        super();
        this.visible = visible;
        this.view    = view;
        this.next    = next;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!visible) {
            view.setVisibility(View.INVISIBLE);
        }

        if (next != null) {
            next.onAnimationEnd(animation);
        }
    }
}
