package it.qualebex.qualebex.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import it.qualebex.qualebex.AppResources;

/**
 * Small view animations shared by the screens: the bounce on a tapped item, alpha fades, the
 * top-down slide of the home pager and the like icon.
 */
public class AnimUtils {

    /**
     * Plays the bounce animation on the view, the feedback given when an item is tapped.
     */
    public static void bounce(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), AppResources.anim.bounce);
        view.startAnimation(animation);
    }

    /**
     * Builds an alpha animation from {@code fromAlpha} to {@code toAlpha}. The final alpha is kept
     * after the end, and the listener, when given, is told about it.
     */
    public static Animation fade(int duration, int startOffset, float fromAlpha, float toAlpha,
                                 Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        if (listener != null)
            animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Loads the top-to-bottom entry animation with the given duration and start offset.
     */
    public static Animation topDown(Context context, int duration, int startOffset) {
        Animation animation = AnimationUtils.loadAnimation(context, AppResources.anim.in_top_to_bottom);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        return animation;
    }

    /**
     * Shows the filled or the empty like icon, without animation.
     */
    public static void fillLike(Context context, ImageView likeView, boolean liked) {
        fillLike(context, likeView, liked, false);
    }

    /**
     * Shows the filled icon when {@code liked} is true and the empty one otherwise. With
     * {@code animate}, a new like also bounces the icon.
     */
    public static void fillLike(Context context, ImageView likeView, boolean liked, boolean animate) {
        likeView.setImageResource(liked
                ? AppResources.drawable.bitmap_comment_like_filled
                : AppResources.drawable.bitmap_comment_like);

        if (animate && liked)
            likeView.startAnimation(AnimationUtils.loadAnimation(context, AppResources.anim.bounce));
    }
}
