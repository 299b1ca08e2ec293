/*
 * Sets up process-wide services in a fixed order at launch, then keeps the state that screens
 * share: two static flags, a web analytics tracker made on demand and a DMP bridge whose presence
 * follows consent. The consent library is started first because the consent checks later in
 * onCreate and in initConsentAnalytics read it. initConsentAnalytics runs at start only when no
 * consent question is pending; otherwise the consent screens call it, and they may call it again
 * whenever the answer changes.
 */
package it.qualebex.qualebex;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.service.DMPJSInterface;
import it.qualebex.qualebex.ui.utils.AppInfo;
import it.qualebex.qualebex.utils.QualeBexSession;

/**
 * The application. At start it opens the consent store, initialises Firebase, runs the session and
 * launch-count start-up checks, creates the upload notification channel and, when consent is
 * already settled, starts the consent-gated analytics. It also holds the web analytics tracker,
 * the DMP bridge and two flags shared across screens.
 */
public class MainAppLauncher extends Application implements Configuration.Provider {

    /**
     * Channel of the upload progress notifications; the upload requests name the same id.
     */
    public static final String UPLOAD_NOTIFICATION_CHANNEL = "UPLOAD_NOTIFICATION_ID";

    /**
     * Plain statics: both start false in each new process and are not saved, so a restart clears
     * them.
     */
    private static boolean showFeedWizard;
    private static boolean isNavigateFromCMP;

    private QualeBexWebAnalytics analytics;
    /**
     * Replaced or cleared only by initConsentAnalytics.
     */
    private DMPJSInterface dmp;

    /**
     * True once the feed wizard has been offered in this process, so it is offered only once.
     */
    public static boolean isShowFeedWizard() {
        return showFeedWizard;
    }

    public static void setShowFeedWizard(boolean showFeedWizard) {
        MainAppLauncher.showFeedWizard = showFeedWizard;
    }

    /**
     * True while the app is being relaunched after a choice on the consent screen, so onboarding
     * can return to the page it was on.
     */
    public static boolean isIsNavigateFromCMP() {
        return isNavigateFromCMP;
    }

    public static void setIsNavigateFromCMP(boolean isNavigateFromCMP) {
        MainAppLauncher.isNavigateFromCMP = isNavigateFromCMP;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        IubendaCMP.initialize(this);
        // Returns null and does nothing when the build carries no Firebase configuration.
        FirebaseApp.initializeApp(this);

        // The session check reads the version code of the previous run, so it goes before the
        // launch is recorded.
        QualeBexSession.getInstance(this).onAppStart(this);
        new AppInfo(this).onAppLunch(this);

        // Notification channels exist from Android 8.0; older versions post notifications without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel that already exists does no harm, so this can run on every
            // launch; low importance keeps upload progress silent.
            manager.createNotificationChannel(new NotificationChannel(UPLOAD_NOTIFICATION_CHANNEL,
                    getString(AppResources.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        // Until the user has answered the consent screen nothing is tracked; the consent screens
        // call initConsentAnalytics once the answer is known.
        if (!IubendaCMP.shouldGetConsent()) {
            initConsentAnalytics();
        }
    }

    /**
     * Starts the analytics SDKs again under the current consent, and creates the DMP bridge when
     * storage on the device is allowed. With that consent withdrawn the bridge is dropped.
     */
    public void initConsentAnalytics() {
        QualeBexAnalytics.createInstance(this);
        if (IubendaCMP.isPurposeEnabled(1)) {
            // An existing bridge is kept rather than rebuilt when consent is confirmed again.
            if (dmp == null) {
                dmp = new DMPJSInterface(this);
            }
        } else {
            // Dropping the reference makes getDMP return null, which callers must handle.
            dmp = null;
        }
    }

    /**
     * The web analytics tracker, created on first use.
     */
    public QualeBexWebAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = new QualeBexWebAnalytics(this);
        }
        return analytics;
    }

    /**
     * WorkManager (the push-token and widget jobs) starts on first use with its default setup.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager asks the application for this when it initialises on demand; an empty
        // builder keeps all library defaults.
        return new Configuration.Builder().build();
    }

    /**
     * Null while there is no consent for it.
     */
    public DMPJSInterface getDMP() {
        return dmp;
    }
}
