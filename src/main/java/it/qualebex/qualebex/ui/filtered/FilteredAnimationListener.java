/*
 * Works on FilteredActivity's search_result_container. When the animation starts, the container
 * becomes visible and, if there is a content fragment and the activity is not finishing, the
 * fragment replaces whatever the container holds. When the animation ends, the animation is
 * cleared from the container.
 */
package it.qualebex.qualebex.ui.filtered;

import android.view.View;
import android.view.animation.Animation;

import it.qualebex.qualebex.AppResources;

/**
 * Runs with the slide-in of the results of a filtered list, once the filters have loaded: the
 * results container is shown and the content fragment is placed in it as the animation starts, so
 * the list slides in with the container.
 */
public final class FilteredAnimationListener implements Animation.AnimationListener {

    public final FilteredActivity activity;

    public FilteredAnimationListener(FilteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shown before the fragment is added, so the list has a visible container to slide in
        // with.
        activity.findViewById(AppResources.id.search_result_container).setVisibility(View.VISIBLE);

        // A screen that is closing, or whose filters failed to load, gets no list.
        if (activity.contentFragment != null && !activity.isFinishing()) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppResources.id.search_result_container, activity.contentFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The container keeps its final position; the list inside has been loading meanwhile.
        activity.findViewById(AppResources.id.search_result_container).clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The slide-in plays once, so it never repeats.
    }
}
