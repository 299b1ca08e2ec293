/*
 * A Runnable that keeps a mode, a listener and a value until it is posted. run casts both only
 * when the mode is 20, so for that mode the listener must be a
 * FiltersTypeAdapter.OnFilterTypeClickListener and the value must be a Filter.
 */
package actions;

import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersTypeAdapter;

/**
 * Delayed action posted after a tap animation. Mode 20 hands the tapped filter type to its
 * listener once the badge has bounced.
 */
public final class ActionExecutor implements Runnable {

    public final int mode;
    public final Object listener;
    public final Object value;

    public ActionExecutor(int mode, Object listener, Object value) {
        this.mode = mode;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        // Any other mode makes run do nothing.
        if (mode == 20)
            ((FiltersTypeAdapter.OnFilterTypeClickListener) listener).onFilterTypeClick((Filter) value);
    }
}
