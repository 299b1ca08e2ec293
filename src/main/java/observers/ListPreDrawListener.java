/*
 * A pre-draw hook on the feed wizard's list, chosen by kind. Kind 4 removes itself from the list's
 * tree observer and hides the progress container. Any other kind does nothing but still lets the
 * frame be drawn.
 */
package observers;

import android.view.View;
import android.view.ViewTreeObserver;

import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.FeedWizardResponseListener;

/**
 * Runs once before the feed wizard's list is first drawn with the loaded feeds (kind 4): the
 * loading overlay is taken away now that the list has its items laid out.
 */
public final class ListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FeedWizardResponseListener responseListener;
    public final int kind;

    public ListPreDrawListener(FeedWizardResponseListener responseListener, int kind) {
        this.responseListener = responseListener;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        switch (kind) {
            case 4: {
                // The activity is reached through the response listener passed to the constructor.
                FeedWizardActivity activity = responseListener.wizardActivity;
                // Removed first so this runs once; true lets the draw go ahead.
                activity.flexRecycler.getViewTreeObserver().removeOnPreDrawListener(this);
                activity.progressContainer.setVisibility(View.GONE);
                break;
            }
        }
        return true;
    }
}
