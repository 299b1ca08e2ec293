/*
 * One listener type serves all four buttons of the channel map's article panel. Which action runs
 * is fixed by the kind given at construction. The panel's state is read from the
 * ChannelMapViewCtrl at click time, not copied, so a click always acts on the article shown at
 * that moment.
 */
package it.qualebex.qualebex.ui.map;

import android.view.View;

import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * Clicks of the article panel of the channel map. Kind 0 opens the article shown, kind 1 closes
 * the panel, kinds 2 and 3 move to the previous and next article.
 */
public final class ControlClickListener implements View.OnClickListener {

    /**
     * Values accepted for kind. Any value not listed acts as NEXT.
     */
    public static final int OPEN = 0;
    public static final int CLOSE = 1;
    public static final int PREVIOUS = 2;
    public static final int NEXT = 3;

    /**
     * Source category of contents opened from the map.
     */
    public static final int MAP_CATEGORY = 1;

    public final ChannelMapViewCtrl controller;
    public final int kind;

    public ControlClickListener(ChannelMapViewCtrl controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The default branch covers NEXT and any unknown kind.
        switch (kind) {
            case OPEN:
                // Until details are loaded there is nothing to open, so the tap does nothing.
                if (controller.currentDetails != null)
                    ContentActivity.open(controller.currentDetails, MAP_CATEGORY, view.getContext());
                break;
            case CLOSE:
                if (controller.listener != null)
                    controller.listener.onBack();
                break;
            case PREVIOUS:
                // false means step back. The NEXT branch passes true with the same current
                // details.
                if (controller.listener != null)
                    controller.listener.loadItem(controller.currentDetails, false);
                break;
            default:
                if (controller.listener != null)
                    controller.listener.loadItem(controller.currentDetails, true);
                break;
        }
    }
}
