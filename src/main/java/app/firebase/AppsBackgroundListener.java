/*
 * Forwards a process-wide background state change to the FirebaseApp instances while holding the
 * FirebaseApp.k monitor. The static listenerRef can hold one shared instance.
 */
package app.firebase;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AppsBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener
{
    public static final AtomicReference<AppsBackgroundListener> listenerRef = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean background)
    {
        synchronized (FirebaseApp.k)
        {
            // The values are copied into a new list before the loop, and only apps whose e flag
            // reads true receive the new state through d.
            ArrayList<FirebaseApp> list = new ArrayList<>(FirebaseApp.l.values());

            for (FirebaseApp firebaseApp : list)
            {
                AtomicBoolean atomicBoolean = firebaseApp.e;
                boolean get = atomicBoolean.get();

                if (get)
                    firebaseApp.d(background);
            }
        }
    }
}
