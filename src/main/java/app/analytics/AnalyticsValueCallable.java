/*
 * Defers one of two reads on the analytics instance's field a until call() runs, with the int
 * given to the constructor choosing which read.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsValueCallable implements Callable {
    public final int switchingId;
    public final FirebaseAnalytics analytics;

    public AnalyticsValueCallable(FirebaseAnalytics switchingCls, int switchingId) {
        this.switchingId = switchingId;
        this.analytics = switchingCls;
    }

    @Override
    public final Object call() {
        // Id 0 selects zzl(); every other id, negative ones included, falls through to zzh().
        switch (this.switchingId) {
            case 0:
                return this.analytics.a.zzl();
            default:
                return this.analytics.a.zzh();
        }
    }
}
