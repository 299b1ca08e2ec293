package it.qualebex.qualebex.ui.utils;

import android.view.animation.Animation;

/**
 * Animation listener for the places that only care about the end of an animation. Subclasses
 * implement {@link #onAnimationEnd(Animation)}; start and repeat are not acted on.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        // Only the end of the animation matters to the subclasses.
    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Repeats are not tracked; the end alone triggers the follow-up.
    }
}
