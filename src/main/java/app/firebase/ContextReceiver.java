/*
 * A one-shot broadcast receiver: on its first broadcast it calls c() on each FirebaseApp in
 * FirebaseApp.l while holding the FirebaseApp.k monitor, then unregisters itself.
 */
package app.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ContextReceiver extends BroadcastReceiver
{
    public static final AtomicReference<ContextReceiver> receiverRef = new AtomicReference<>();

    public final Context context;

    public ContextReceiver(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        synchronized (FirebaseApp.k)
        {
            Collection<FirebaseApp> apps = FirebaseApp.l.values();
            for (FirebaseApp app : apps)
                app.c();
        }

        // Unregistering uses the stored context, so it must be the one the receiver was registered
        // on, or Android throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
