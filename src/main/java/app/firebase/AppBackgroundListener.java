/*
 * Listens for background changes of one FirebaseApp and, each time it returns to the foreground,
 * registers a heartbeat on the DefaultHeartBeatController obtained through app.h.get(). Going to
 * the background only checks the app for null, since getClass throws NullPointerException on null,
 * and returns.
 */
package app.firebase;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class AppBackgroundListener implements FirebaseApp.BackgroundStateChangeListener
{
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp firebaseApp)
    {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background)
    {
        FirebaseApp app = this.app;
        if (background)
        {
            String defaultAppName = FirebaseApp.DEFAULT_APP_NAME;
            app.getClass();
            return;
        }

        DefaultHeartBeatController controller = (DefaultHeartBeatController) app.h.get();
        controller.registerHeartBeat();
    }
}
