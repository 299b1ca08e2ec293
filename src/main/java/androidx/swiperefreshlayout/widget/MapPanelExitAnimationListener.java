/*
 * Ties the panel's visibility to the animation and to the controller's visible flag. The start and
 * each repeat make rootView visible, and the end hides it only if the flag is still false.
 */
package androidx.swiperefreshlayout.widget;

import android.view.View;
import android.view.animation.Animation;

import it.qualebex.qualebex.ui.map.ChannelMapViewCtrl;

/**
 * End of the exit animation of the map's detail panel (kind 1): the panel, made visible so the
 * animation could play, is hidden once it has slid out, unless it was shown again meanwhile.
 */
public final class MapPanelExitAnimationListener implements Animation.AnimationListener {

    public final ChannelMapViewCtrl controller;
    public final int kind;

    public MapPanelExitAnimationListener(ChannelMapViewCtrl controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Needed because a view that is gone would run the animation without being drawn.
        controller.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checking the flag at the end avoids hiding a panel that was reopened during the
        // slide-out.
        if (!controller.visible)
            controller.rootView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        controller.rootView.setVisibility(View.VISIBLE);
    }
}
