/*
 * Seek bar listener that turns drag positions into a text size choice on the preference screen.
 * When the drag ends, it passes its constructor mode to the activity's setSeekProgress.
 */
package app.settings.callbacks;

import android.widget.SeekBar;

import it.qualebex.qualebex.core.controllers.preferences.TextSizeCtrl;
import it.qualebex.qualebex.ui.settings.PreferenceActivity;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreferenceActivity activity;
    public final int mode;

    public TextSizeSeekListener(PreferenceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code are ignored; only the user's drags pick a size.
        if (fromUser) {
            // Width of each text-size step on the seek bar
            int ch = (seekBar.getMax() + 1) / activity.textSizes.size();
            // With max 99 and 4 sizes, ch is 100 / 4 = 25, so progress 60 gives index 60 / 25 = 2
            // and selects the third size.
            activity.selectTextSize((TextSizeCtrl.TextSize) activity.textSizes.get(progress / ch));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.setSeekProgress(mode);
    }
}
