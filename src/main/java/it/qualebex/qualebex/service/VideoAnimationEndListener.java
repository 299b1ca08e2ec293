/*
 * Animation-end callback whose action is chosen by type. Type 0 treats the target as a View,
 * clears its animation and makes it INVISIBLE. Type 1 expects another VideoAnimationEndListener
 * wrapping a VerticalVideoFragment and marks that fragment's titles hidden. Any other type marks
 * the fragment's titles visible and, after 2000 ms, runs a CommentsScrollTask with code 27 on the
 * fragment's main handler.
 */
package it.qualebex.qualebex.service;

import android.view.View;
import android.view.animation.Animation;

import it.qualebex.qualebex.ui.fragments.blocks.VerticalVideoFragment;
import it.qualebex.qualebex.ui.utils.AnimationEndListener;

import app.callbacks2.CommentsScrollTask;

public final class VideoAnimationEndListener extends AnimationEndListener {

    public final int type;
    public final Object target;

    public VideoAnimationEndListener (Object object, int type) {
        super();
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (type) {
            case 0:
                View obj0 = (View) target;
                obj0.clearAnimation();
                obj0.setVisibility(View.INVISIBLE);
                break;
            case 1:
                VerticalVideoFragment sliderFragment0 = (VerticalVideoFragment) ((VideoAnimationEndListener) target).target;
                sliderFragment0.titlesVisible = false;
                break;
            default:
                VerticalVideoFragment sliderFragment1 = (VerticalVideoFragment) target;
                sliderFragment1.titlesVisible = true;
                sliderFragment1.mainHandler.postDelayed(new CommentsScrollTask(this, 27), 2000);
        }
    }
}
