// Stands in for com.ethanhua.skeleton.ViewSkeletonScreen of the Skeleton library (com.ethanhua:skeleton).
package com.ethanhua.skeleton;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

/**
 * Swaps a view for a skeleton layout in the same parent slot, with the same layout params, and
 * swaps it back. The skeleton is tinted with the chosen colour and pulses over the duration.
 */
public class ViewSkeletonScreen {

    private final View actualView;
    private final View skeletonView;
    /**
     * The angle is stored but never used, because the skeleton pulses its alpha instead of drawing
     * the library's angled shimmer, so angle() changes nothing here.
     */
    private final int angle;
    private final int duration;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        angle = builder.angle;
        duration = builder.duration;
        skeletonView = LayoutInflater.from(actualView.getContext())
                .inflate(builder.layoutRes, (ViewGroup) actualView.getParent(), false);
        int color = ContextCompat.getColor(actualView.getContext(), builder.colorRes);
        if (skeletonView.getBackground() == null) {
            skeletonView.setBackgroundColor(color);
        } else {
            skeletonView.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Puts the skeleton where the view is; does nothing while the skeleton is already shown.
     */
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(duration);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        skeletonView.startAnimation(pulse);
    }

    /**
     * Puts the view back in place of the skeleton; does nothing while the view is shown.
     */
    public void hide() {
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(skeletonView);
        skeletonView.clearAnimation();
        parent.removeView(skeletonView);
        parent.addView(actualView, index, actualView.getLayoutParams());
    }

    /**
     * Collects the skeleton layout, the shimmer angle, the animation duration and the colour
     * resource for the bound view.
     */
    public static class Builder {

        private final View view;
        private int layoutRes;
        private int angle;
        private int duration;
        private int colorRes;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder color(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
