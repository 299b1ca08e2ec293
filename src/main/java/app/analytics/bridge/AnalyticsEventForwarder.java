/*
 * Listens for measurement SDK events and, when the connector's a.contains(name) is true, sends a
 * message with code 2 and a fresh bundle to the connector's b.
 */
package app.analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zze;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final zze connector;

    public AnalyticsEventForwarder(zze switchingCls) {
        this.connector = switchingCls;
    }

    public final void onEvent(String type, String name, Bundle bundle, long timestamp) {
        zze eventFilter = this.connector;
        if (eventFilter.a.contains(name)) {
            Bundle bundleForConnector = new Bundle();
            // The "events" entry holds the name as returned by zzc.zzc, not the raw event name;
            // type and timestamp are not used.
            bundleForConnector.putString("events", zzc.zzc(name));
            eventFilter.b.onMessageTriggered(2, bundleForConnector);
        }
    }
}
