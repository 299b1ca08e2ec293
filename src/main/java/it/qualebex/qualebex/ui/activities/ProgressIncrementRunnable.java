/*
 * Advances one of two step progress bars in a FeedWizardActivity: mode 0 drives stepDivider1 and
 * any other mode drives stepDivider2. Each run adds the shared counter's current value to the bar,
 * raises the counter by 5 and sleeps 25 ms, so repeated runs speed up: counter values 0, 5 and 10
 * add 15 over three runs. An interruption during the sleep sets the bar to 100.
 */
package it.qualebex.qualebex.ui.activities;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressIncrementRunnable implements Runnable {
    public final FeedWizardActivity activity;
    public final int mode;
    public final AtomicInteger progress;

    public ProgressIncrementRunnable(FeedWizardActivity activity, AtomicInteger progress, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                String skipLabel = FeedWizardActivity.SKIP_BTN_LABEL;
                FeedWizardActivity firstStepActivity = this.activity;
                try {
                    firstStepActivity.stepDivider1.incrementProgressBy(this.progress.get());
                    this.progress.set(this.progress.get() + 5);
                    // The sleep blocks whichever thread runs this, and the bar has already been
                    // updated by then.
                    Thread.sleep(25L);
                    return;
                } catch (InterruptedException e) {
                    firstStepActivity.stepDivider1.setProgress(100);
                    return;
                }
            default:
                String secondSkipLabel = FeedWizardActivity.SKIP_BTN_LABEL;
                FeedWizardActivity secondStepActivity = this.activity;
                try {
                    secondStepActivity.stepDivider2.incrementProgressBy(this.progress.get());
                    this.progress.set(this.progress.get() + 5);
                    Thread.sleep(25L);
                    return;
                } catch (InterruptedException e) {
                    secondStepActivity.stepDivider2.setProgress(100);
                    return;
                }
        }
    }
}
