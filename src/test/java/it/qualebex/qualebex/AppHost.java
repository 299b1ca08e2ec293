/*
 * Acts as Android's system around an app that runs in Robolectric. Its list of ActivityControllers
 * is the app's single task, base first: start pushes onto it, pausing the activity below before
 * setting the new one up and stopping it afterwards. reapFinished removes finishing activities and
 * queues their results until the activity that asked comes back. step is the one turn that all
 * waiting goes through: it moves the paused main looper's clock on by the wall time that has
 * passed, starts what the app asked for and reports whether work is pending; settle, runUntil and
 * follow loop over it. The constructor resets process-wide statics and must run before any
 * activity starts.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.volley.RequestQueue;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import it.qualebex.network.rest.CoreRest;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.service.QualeBexMessagingService;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.ui.widget.FetchNewsService;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android's side of a run, for the start command and the tests: starts the activities the app
 * asks for (the launcher, a link resolved through the manifest's intent filters, and every
 * activity the app starts itself), answers permission requests as a user who allows them,
 * destroys the activities that finish, hands the result of one started for a result back to the
 * activity that asked, lists the app's task to the app, lets the main looper's clock follow the wall clock, and
 * shows what is on screen as text and as a picture.
 */
public final class AppHost {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The app's single task, base at index 0 and top last. Every controller here has been set up
     * and not yet destroyed; reapFinished removes the ones that are finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Told the name of each activity as it starts; the start command prints them. */
    public java.util.function.Consumer<String> onStart = name -> { };
    /** Intents the app sent outside itself (e.g. a browser link), in order. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * The wall time up to which the main looper's clock has been moved. step adds only what has
     * passed since then, and frame resets it after its own 16 ms, so wall time spent before a
     * frame is never added twice.
     */
    private long lastWall = System.currentTimeMillis();
    /** The host of the current run, whose task an activity's finishAffinity ends. */
    private static AppHost running;
    /** The activities the app started itself, oldest first, until follow takes them. */
    private final List<Activity> started = new ArrayList<>();
    /** Each activity started for a result: the activity that asked and the intent it asked with. */
    private final Map<Activity, Caller> callers = new WeakHashMap<>();
    /**
     * The intent is kept because Robolectric's receiveResult matches a result to the request that
     * was made with that intent.
     */
    private record Caller(Activity activity, Intent intent) { }
    /** The results an activity is yet to receive, in the order the activities finished. */
    private final Map<Activity, List<Runnable>> results = new WeakHashMap<>();

    /**
     * Creates the content providers the manifest declares, as Android does when the app's
     * process starts (Robolectric leaves them out); WorkManager's initialiser is one of them.
     * The device gets an ANDROID_ID, as every device has, and a browser.
     */
    @SuppressWarnings("unchecked")
    public AppHost() {
        // Each run is a new process: singletons an earlier run in this JVM left behind go. The
        // main thread's frame and animation times outlive a run in Robolectric, while the clock
        // starts again: those of an earlier run would hold back every frame and every scroll or
        // animation until the clock passed them.
        try {
            // Zero puts the Choreographer's last frame before any time the restarted clock can
            // show, so this run's first frame does not wait behind an earlier run's.
            Field lastFrame = Choreographer.class.getDeclaredField("mLastFrameTimeNanos");
            lastFrame.setAccessible(true);
            lastFrame.setLong(Choreographer.getInstance(), 0);
            // Firebase Messaging keeps its token store in a static field: the store of this run's files.
            Field tokenStore = FirebaseMessaging.class.getDeclaredField("store");
            tokenStore.setAccessible(true);
            // The store's class is taken from the field's own type and built through its Context
            // constructor with this run's application.
            java.lang.reflect.Constructor<?> newStore = tokenStore.getType().getConstructor(Context.class);
            newStore.setAccessible(true);
            tokenStore.set(null, newStore.newInstance(application));
            // AppCompat's night mode is the process's: a new one has none set.
            Field nightMode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            nightMode.setAccessible(true);
            nightMode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            // Nor any activity: a change of night mode recreates only this run's.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            // Nor the app's request queue: a reply an earlier run's queue still awaited would hold
            // back every later request to the same address, and would reach this run's screens.
            Field queue = CoreRest.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            RequestQueue earlier = (RequestQueue) queue.get(null);
            if (earlier != null) {
                // Every pending request is cancelled before the queue stops. The field is then
                // left null, which requestsInFlight reads as no requests.
                earlier.cancelAll((RequestQueue.RequestFilter) request -> true);
                earlier.stop();
                queue.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // DeviceRelaunch.finishAffinity reads this to reach the current host's stack; the host
        // constructed last wins.
        running = this;
        AnimationUtils.unlockAnimationClock();
        AnimationUtils.currentAnimationTimeMillis();
        // The device's clock shows the date and time of day, as a phone's does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The app's own singletons and one-shot flags go back to a new process's values, so a run
        // never sees an earlier run's session, analytics, screen flags or geocoder place.
        QualeBexSession.instance = null;
        QualeBexAnalytics.instance = null;
        MainActivity.isUserStateChange = false;
        MainActivity.isPremiumStateChange = false;
        MainAppLauncher.setShowFeedWizard(false);
        MainAppLauncher.setIsNavigateFromCMP(false);
        FeatureDiscovery.homeTooltipShown = false;
        FeatureDiscovery.dialogTooltipShown = false;
        DeviceGeocoder.place = null;
        // Every Android device has an ANDROID_ID; Robolectric's has none until one is set.
        if (Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            // Set only when missing, so a value already present in this JVM is kept.
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c0e1a7d3e64");
        }
        // A browser that shows Custom Tabs, as the device has; the links the app opens outside go to it.
        ShadowPackageManager packages = shadowOf(application.getPackageManager());
        // The browser is in another package, so resolve never picks it: links it would take land
        // in external. PackageManager queries made by the app and by Custom Tabs still find a
        // browser and its service.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName(browser.getPackageName(), "org.example.browser.CustomTabs");
        packages.addServiceIfNotPresent(tabs);
        // The service's filter answers the Custom Tabs connection action, which is how Custom Tabs
        // finds a browser that supports it.
        packages.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        // The app's process is named after its package, as Android's application info says (here
        // it says nothing); WorkManager runs its jobs only in that process.
        application.getApplicationInfo().processName = application.getPackageName();
        // A new process has no WorkManager yet (its initialiser below makes this run's) and has
        // not fetched the widget's news: those of an earlier run in this JVM go.
        try {
            // Cleared before the providers below are created, because WorkManager's initialiser is
            // among them and makes this run's instance; cleared after them, that instance would be
            // lost.
            for (Field field : new Field[] {FetchNewsService.class.getDeclaredField("workManager"),
                    WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), WorkManagerImpl.class.getDeclaredField("sDelegatedInstance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            // info.providers is null when the manifest declares none; the empty array then creates
            // nothing.
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                // Each provider is created with its manifest ProviderInfo, so its authority and
                // attributes are the declared ones. A class the manifest names but the classpath
                // lacks stops construction with an IllegalStateException.
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as its launcher icon does. */
    public Activity launch() {
        PackageManager pm = application.getPackageManager();
        // The launcher intent (MAIN with LAUNCHER, aimed at the manifest's launcher activity) goes
        // through start like any other intent.
        return start(pm.getLaunchIntentForPackage(application.getPackageName()));
    }

    /** Opens a link as Android does: an ACTION_VIEW intent resolved through the intent filters. */
    public Activity open(String link) {
        // An intent matches a filter only if the filter holds all its categories, so BROWSABLE
        // limits the match to filters that accept links tapped in a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        return start(view);
    }

    /** Starts the activity the intent resolves to, or records it as sent outside the app. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        // Activity.requestPermissions asks the system for an activity with this action. The host
        // answers in place and returns the top activity, so step sees the caller itself as the
        // child and records no caller.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
            allowPermissions(top());
            return top();
        }
        ActivityInfo info = resolve(intent);
        // No activity of the app takes the intent (it belongs to another app, or the manifest
        // lacks it), so it is kept in external and the top activity is returned.
        if (info == null) {
            external.add(intent);
            return top();
        }
        // A copy of the original intent with its component set, keeping its action, data, extras
        // and flags, so the activity sees what it was started with.
        Intent explicit = new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // The app's task is cleared: its activities finish before the new one starts.
            for (int j = stack.size() - 1; j >= 0; j--) {
                // Finished top first; reapFinished then destroys them all. foreground skips every
                // new top because it is finishing too, so none resumes before the new activity
                // starts.
                stack.get(j).get().finish();
            }
            reapFinished();
        }
        // A singleTask activity already in the task comes back instead of being created anew.
        // Example: stack Main, Content, Dmp with Main singleTask: Content and Dmp finish and are
        // destroyed, Main (resumed by the reap) is paused, receives the intent through onNewIntent
        // and resumes.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                ActivityController<? extends Activity> existing = stack.get(i);
                // Matched by class name, searching from the base, so only the lowest instance of
                // that class is ever reached.
                if (existing.get().getClass().getName().equals(info.name)) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).get().finish();
                    }
                    reapFinished();
                    // The reap may already have resumed it as the new top; it is paused so that
                    // onNewIntent reaches a paused activity.
                    if (stage(existing) == Stage.RESUMED) {
                        existing.pause();
                    }
                    existing.newIntent(explicit);
                    foreground(existing);
                    return existing.get();
                }
            }
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(info.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The order follows Android's: the old top pauses, the new activity is created and
        // resumed, then the old one stops. A below that is already paused or stopped is left for
        // background.
        if (below != null && stage(below) == Stage.RESUMED) {
            below.pause();
        }
        // The start command's listener hears the simple class name before the activity is created.
        onStart.accept(type.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, explicit);
        // Pushed and listed before setup, so during the new activity's onCreate, top() already
        // returns it and ActivityManager's app task already shows it on top.
        stack.add(controller);
        listTask();
        // setup takes the activity through create, start, postCreate, resume and visible, as a new
        // screen goes.
        controller.setup();
        if (below != null) {
            background(below);
        }
        return controller.get();
    }

    /** Android's permission screen, on which the user allows what the activity asked for. */
    private void allowPermissions(Activity activity) {
        // The last request the shadow recorded is the one being answered, and every permission in
        // it is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        onStart.accept("permission screen: allowed " + String.join(", ", request.requestedPermissions));
        // Granted in the shadow application before the callback runs, so a checkSelfPermission
        // inside onRequestPermissionsResult already sees the permissions granted.
        shadowOf(application).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, in the same order, because the callback
        // reads the two arrays pairwise.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The app's own activity the intent names or its filters match; null for other apps. */
    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = application.getPackageManager();
        try {
            if (intent.getComponent() != null) {
                // An explicit component is looked up directly; a class the manifest does not
                // declare throws NameNotFoundException and counts as another app's.
                return pm.getActivityInfo(intent.getComponent(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // An intent aimed at another package never starts an activity of the app, whatever its
        // filters say.
        if (intent.getPackage() != null && !application.getPackageName().equals(intent.getPackage())) {
            return null;
        }
        // The app's links are verified (autoVerify), so its own activity wins over the browser.
        for (ResolveInfo resolved : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            // MATCH_DEFAULT_ONLY keeps only activities whose filters carry CATEGORY_DEFAULT, as an
            // implicit start requires. Among the matches, the first one in the app's package wins
            // and the browser's entry is skipped.
            if (application.getPackageName().equals(resolved.activityInfo.packageName)) {
                return resolved.activityInfo;
            }
        }
        return null;
    }

    /**
     * Runs the app until it has settled: no activity start pending, no request in flight and no
     * main-looper task due within half a second, or until the time is up. Returns true if settled.
     * From then on frames come every 16 ms of the clock, as on a 60 Hz display, not at once: a view
     * that asks for layout in every layout pass then costs one pass a frame instead of hanging the run.
     */
    public boolean settle(long maxMillis) {
        // This pacing stays on after settle returns, for every later step and frame.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        long end = System.currentTimeMillis() + maxMillis;
        // -1 means the last step was busy; otherwise the field holds the time quiet began.
        long quietSince = -1;
        while (System.currentTimeMillis() < end) {
            boolean busy = step();
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                // Quiet must last more than 300 ms over consecutive steps, and any busy step
                // resets it. With a step about every 20 ms plus its own work, that takes some
                // fifteen quiet turns. If maxMillis runs out first, the result is false.
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /** Runs the app, its clock following the wall clock, until the condition holds; ten seconds at most. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // At least one step runs before the condition is first checked, so runUntil always
            // moves the app on. The condition is read on the test thread after each turn.
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /** Runs the app until it has started its next activity, checks that activity's class and returns it. */
    public <T extends Activity> T follow(Class<T> expected) {
        // started keeps every activity the app has started itself, including ones long gone, so
        // follow calls must come in start order; remove(0) takes the oldest.
        assertTrue("no activity started", runUntil(() -> !started.isEmpty()));
        Activity next = started.remove(0);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    /** Lets one frame's time pass, frames paced as in settle, so what was just started is laid out and drawn. */
    public void frame() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Moving the looper's clock by 16 ms runs whatever is due by then, including one paced
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Reset to now, so the next step does not add the wall time spent before this frame on top
        // of the frame's own 16 ms.
        lastWall = System.currentTimeMillis();
    }

    /** One turn: the clock catches up with the wall clock, due tasks run, starts and finishes are carried out. */
    private boolean step() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long now = System.currentTimeMillis();
        // Clamped at zero in case the wall clock steps back, so the looper's clock never moves
        // backwards.
        long elapsed = Math.max(0, now - lastWall);
        lastWall = now;
        // The paused looper's clock advances by that much and every task due by then runs, so
        // delayed posts fire at the wall-clock time they would on a device.
        looper.idleFor(Duration.ofMillis(elapsed));
        boolean busy = false;
        Intent next;
        // Takes every start queued so far, including the ones that activities started here queue
        // while they are being set up.
        while ((next = shadowOf(application).getNextStartedActivity()) != null) {
            Activity caller = top();
            Activity child = start(next);
            // Kept for follow even when the start was answered in place or sent outside; in that
            // case the child is the existing top.
            started.add(child);
            // A caller is recorded only for a genuinely new activity started for a result; a
            // permission request or an external intent returns the top itself.
            if (child != caller && caller != null && forResult(next)) {
                callers.put(child, new Caller(caller, next));
            }
            busy = true;
        }
        // Finishing activities are destroyed here once per turn, so an activity that finishes
        // during its own start is still created and set up first.
        busy |= reapFinished();
        // Runs what the starts and reaps posted, without moving the clock.
        looper.idle();
        if (top() != null) {
            // Only the top activity's window gets these fixes each turn; dialogs and the
            // activities below it are left alone.
            endViewAnimations(top().getWindow().getDecorView());
            scrollPagers(top().getWindow().getDecorView());
            loadPictures(top().getWindow().getDecorView());
        }
        Duration due = looper.getNextScheduledTaskTime();
        // getNextScheduledTaskTime is zero when nothing is queued. Example: with a task due at
        // uptime 10 400 and the clock at 10 000, the task is 400 ms away, under 500, so the app
        // counts as busy.
        boolean taskSoon = !due.isZero() && due.toMillis() - SystemClock.uptimeMillis() < 500;
        // A frame asked for (a scroll or fling under way) comes with the display's next vsync.
        boolean frameDue = ShadowChoreographer.getNextVsyncTime() > SystemClock.uptimeMillis();
        // Work the app handed to AsyncTask's threads (e.g. the advertising id lookup before the
        // home's ads) posts its result to the main looper when done. A thread parked for good
        // (a library waiting on a service that never binds here) is not work in progress.
        boolean backgroundWork = !((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getQueue().isEmpty();
        // The root thread group is found by walking up from the test thread's group, so every
        // thread of the JVM gets enumerated.
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        // The array is twice activeCount because that count is only an estimate and enumerate
        // drops threads that do not fit; enumerate's return value bounds the loop.
        Thread[] threads = new Thread[root.activeCount() * 2];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            // Only AsyncTask pool threads that are RUNNABLE count; a waiting or parked one does
            // not.
            backgroundWork |= threads[i].getName().startsWith("AsyncTask #") && threads[i].getState() == Thread.State.RUNNABLE;
        }
        // A start that is already queued also counts: a task run by idle may have queued another
        // one after the loop above took all it saw.
        return busy || taskSoon || frameDue || backgroundWork || requestsInFlight() > 0
                || shadowOf(application).peekNextStartedActivity() != null;
    }

    /** View animations whose end was told to their views. */
    private final Set<Animation> ended = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Tells a view that its animation has ended, as Android's drawing does once the last frame of
     * the animation is drawn (a pull-to-refresh spinner then tells its list to refresh).
     * Robolectric runs view animations without drawing, keeping them on the view's shadow, so no
     * view would hear of their end.
     */
    private void endViewAnimations(View view) {
        List<Animation> animations = shadowOf(view).getAnimations();
        // Only the last animation on the view's shadow is checked, since that is the one the view
        // is running now.
        Animation animation = animations.isEmpty() ? null : animations.get(animations.size() - 1);
        // The weak set makes the end fire once per animation, however many turns find it ended,
        // and lets animations that are done be collected.
        if (animation != null && animation.hasEnded() && ended.add(animation)) {
            try {
                // View.onAnimationEnd is not public, so it is looked up on View itself and invoked
                // by reflection.
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                onAnimationEnd.invoke(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                endViewAnimations(group.getChildAt(i));
            }
        }
    }

    /** Destroys the activities that finished, as Android does once they leave the screen. */
    private boolean reapFinished() {
        boolean any = false;
        // Walked from the top down, so removing an entry never shifts one that is still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                // Computed before the removal, because only when the removed activity was the top
                // does the one beneath it come back on screen.
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                // The result is queued before destroy, while the activity's result code and data
                // can still be read from its shadow.
                sendResult(controller.get());
                // Paused and stopped first, so the lifecycle runs pause, stop, destroy in the
                // order a device uses.
                background(controller);
                controller.destroy();
                if (top && !stack.isEmpty()) {
                    // The new top is brought to the foreground at once, unless it is finishing
                    // itself; that is when its queued results reach it.
                    foreground(stack.get(stack.size() - 1));
                }
                any = true;
            }
        }
        // ActivityManager's app task is rewritten only when the stack has changed.
        if (any) {
            listTask();
        }
        return any;
    }

    /** The app's task as ActivityManager lists it to the app: its first activity and its top one. */
    private void listTask() {
        // An empty list when the stack is empty, because the app then has no task left. Example: a
        // stack of Main, Content gives base Main, top Content and two activities.
        List<ActivityManager.AppTask> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
            info.baseActivity = stack.get(0).get().getComponentName();
            info.topActivity = top().getComponentName();
            info.numActivities = stack.size();
            ActivityManager.AppTask task = ShadowAppTask.newInstance();
            shadowOf(task).setTaskInfo(info);
            tasks.add(task);
        }
        shadowOf(application.getSystemService(ActivityManager.class)).setAppTasks(tasks);
    }

    /** Whether the app started the activity of that intent for a result (with a request code). */
    @SuppressWarnings("unchecked")
    private static boolean forResult(Intent intent) {
        // For each intent started, Robolectric's instrumentation keeps a record with its request
        // code; startActivity passes -1, while startActivityForResult passes a code of 0 or more.
        Map<Intent.FilterComparison, Object> requests = ReflectionHelpers.getField(
                shadowOf(InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
        // FilterComparison compares action, data, type, component, package and categories but not
        // extras, so two starts that differ only in their extras share one record.
        Object request = requests.get(new Intent.FilterComparison(intent));
        return request != null && (int) ReflectionHelpers.getField(request, "requestCode") >= 0;
    }

    /**
     * Hands the result of a finished activity started for one to the activity that asked, as
     * Android does: through a Parcel, which copies it, when that activity comes back on screen.
     */
    private void sendResult(Activity finished) {
        // Removed, so each started activity hands back at most one result; a caller that is
        // already destroyed gets none.
        Caller caller = callers.remove(finished);
        if (caller == null || caller.activity().isDestroyed()) {
            return;
        }
        Activity activity = caller.activity();
        int code = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        Intent copy = null;
        if (data != null) {
            // Written to a Parcel and read back, as Android's transport does, so the caller gets
            // its own copy and an extra that cannot be parcelled fails here.
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // The caller's class loader lets the app's own Parcelable extras be read back.
            copy.setExtrasClassLoader(activity.getClassLoader());
        }
        // An effectively final copy for the lambda; it is null when the finished activity set no
        // data.
        Intent result = copy;
        // Queued per caller in the order the activities finished, and run by foreground just
        // before the caller resumes.
        results.computeIfAbsent(activity, a -> new ArrayList<>()).add(
                () -> shadowOf(activity).receiveResult(caller.intent(), code, result));
    }

    private static Stage stage(ActivityController<? extends Activity> controller) {
        // The stage comes from the lifecycle monitor, which tracks every activity Robolectric
        // drives.
        return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
    }

    /** Pauses and stops the activity, as far as it is not already. */
    private static void background(ActivityController<? extends Activity> controller) {
        // Only the missing steps run: a resumed activity is paused and then stopped, a paused or
        // started one is only stopped, and a stopped or destroyed one is left alone.
        if (stage(controller) == Stage.RESUMED) {
            controller.pause();
        }
        if (stage(controller) == Stage.PAUSED || stage(controller) == Stage.STARTED) {
            controller.stop();
        }
    }

    /**
     * Brings the activity back on screen, unless it is finishing; the results of the activities it
     * started for one reach it before it resumes, as Android hands them on.
     */
    private void foreground(ActivityController<? extends Activity> controller) {
        // A finishing activity is never resumed; reapFinished destroys it instead.
        if (controller.get().isFinishing()) {
            return;
        }
        if (stage(controller) == Stage.STOPPED) {
            // restart takes a stopped activity through restart and start.
            controller.restart();
        }
        // Results run after the activity has started again and before it resumes, in the order
        // they were queued, the way onActivityResult comes before onResume.
        List<Runnable> results = this.results.remove(controller.get());
        for (Runnable result : results == null ? List.<Runnable>of() : results) {
            result.run();
        }
        // An activity that is already resumed, such as a singleTask top reached again, is not
        // resumed twice.
        if (stage(controller) != Stage.RESUMED) {
            controller.resume();
        }
    }

    /** Requests the app's Volley queue holds, from queued until their reply was delivered. */
    public static int requestsInFlight() {
        try {
            Field queueField = CoreRest.class.getDeclaredField("requestQueue");
            queueField.setAccessible(true);
            RequestQueue queue = (RequestQueue) queueField.get(null);
            if (queue == null) {
                return 0;
            }
            // mCurrentRequests holds each request from the moment it is added until it finishes,
            // whether answered, failed or cancelled.
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Collection<?> requests = (Collection<?>) current.get(queue);
            // Read under the set's own lock, which Volley holds while it adds and finishes
            // requests on its threads.
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the activities still on screen, so nothing of this run outlives it. */
    public void close() {
        // Every activity, top first, is marked finishing before the reap, so none comes back on
        // screen while the others are destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
        }
        reapFinished();
    }

    /** The activity on top, or null when the app has left the screen. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialogs showing over the top activity, oldest first. */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        // getShownDialogs lists every show, so a dialog shown twice appears twice and a dismissed
        // one is still listed; both cases are filtered out here.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog shown again (its activity back on screen) is listed once more.
            if (dialog.isShowing() && !showing.contains(dialog)) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    /** The texts of the visible TextViews, top to bottom and then left to right on screen. */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            // The activity's texts come first, then each showing dialog's, oldest dialog first.
            texts.addAll(texts(top.getWindow().getDecorView()));
        }
        for (Dialog dialog : dialogs()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        // Ordered by top-left corner on screen, by row and then left to right. Example: (10, 100)
        // comes before (300, 100), which comes before (0, 200).
        views.sort((a, b) -> {
            int[] pa = new int[2];
            int[] pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static void collect(View view, List<TextView> into) {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Rect visible = new Rect();
            // A TextView with no text, or with no part on screen (scrolled away or clipped), is
            // left out.
            if (text.length() > 0 && text.getGlobalVisibleRect(visible)) {
                into.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    /**
     * Taps the visible view showing the text, in the front dialog first: the view itself or its
     * nearest clickable parent, or the list item it is a row of; when none shows it, scrolls the
     * screen's list down to it first, as a person would. False when no such view is on screen.
     */
    public boolean tap(String text) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        // The front dialog comes first, then older dialogs, then the activity, so a text shown
        // both in a dialog and beneath it is tapped where the user sees it.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            List<TextView> views = new ArrayList<>();
            collect(root, views);
            for (TextView view : views) {
                // Matched after trimming both sides and ignoring case, unlike shows, which needs
                // exact texts.
                if (view.getText().toString().trim().equalsIgnoreCase(text.trim())) {
                    View target = view;
                    // Climbs to the nearest clickable ancestor; a view that is itself clickable is
                    // tapped directly. If no ancestor is clickable, the window's root, the last
                    // view reached, gets the click.
                    while (!target.isClickable() && target.getParent() instanceof View) {
                        // A row of a list (e.g. a dialog's menu) is picked as the list's item.
                        if (target.getParent() instanceof android.widget.AdapterView) {
                            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                            // The row's position and its adapter id go with the item click, as a
                            // tap on the row would send them.
                            int position = list.getPositionForView(target);
                            list.performItemClick(target, position, list.getItemIdAtPosition(position));
                            return true;
                        }
                        target = (View) target.getParent();
                    }
                    target.performClick();
                    return true;
                }
            }
        }
        // Tried only when no window shows the text. scrollTo returns true only once the text is on
        // screen, where the second tap then finds it.
        return scrollTo(text) && tap(text);
    }

    /**
     * Taps the point (x, y) of the screenshot, in pixels: the front dialog's window gets the touch,
     * placed as the screenshot shows it, else the top activity's window; nothing once the app
     * has closed.
     */
    public void tapAt(int x, int y) {
        touch(x, y, x, y, 0);
    }

    /**
     * Drags a finger from (x1, y1) to (x2, y2) of the screenshot, in pixels, over a quarter of a
     * second, frame by frame, as a swipe does: it turns a pager's page, or pulls a list down to
     * refresh it. The window is chosen as for a tap.
     */
    public void swipe(int x1, int y1, int x2, int y2) {
        touch(x1, y1, x2, y2, 16);
    }

    /** A touch down at the first point, moves to the second in that many frames, and up there. */
    private void touch(int x1, int y1, int x2, int y2, int frames) {
        if (top() == null) {
            return;
        }
        View screen = top().getWindow().getDecorView();
        List<Dialog> dialogs = dialogs();
        // Only the front window gets the touch, as a dialog holds the input over the screen
        // beneath it.
        View window = dialogs.isEmpty() ? screen : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        // Dialogs sit centred on the screen, so the screenshot's point is moved into the window's
        // own coordinates. Example: a 720 by 1280 screen and a 600 by 400 dialog give dx 60 and dy
        // 440, so a tap at (360, 640) lands at (300, 200) of the dialog.
        float dx = (screen.getWidth() - window.getWidth()) / 2f;
        float dy = (screen.getHeight() - window.getHeight()) / 2f;
        long downTime = SystemClock.uptimeMillis();
        // Sends frames + 2 events: DOWN at i = 0, MOVE for 1 up to frames, and UP at frames + 1. A
        // tap (0 frames) is a DOWN and an UP at the same point; a swipe's 16 moves, each after a
        // 16 ms frame, take 256 ms.
        for (int i = 0; i <= frames + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > frames ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (action == MotionEvent.ACTION_MOVE) {
                frame();
            }
            // The fraction of the way covered: 0 at DOWN, i/frames for the moves and 1 at UP.
            // max(1, frames) avoids dividing by zero for a tap, whose fraction stays 0.
            float f = Math.min(i, frames) / (float) Math.max(1, frames);
            // Every event carries the DOWN's time as its down time, while its own time follows the
            // clock, which each frame moves on by 16 ms.
            MotionEvent touch = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                    x1 + (x2 - x1) * f - dx, y1 + (y2 - y1) * f - dy, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /**
     * Presses the back key: the front dialog gets it, else the top activity; nothing once the app
     * has closed.
     */
    public void back() {
        // The front dialog takes both the DOWN and the UP; when there is none, the top activity
        // does.
        List<Dialog> dialogs = dialogs();
        if (top() == null) {
            return;
        }
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialogs.isEmpty()) {
                top().dispatchKeyEvent(key);
            } else {
                dialogs.get(dialogs.size() - 1).dispatchKeyEvent(key);
            }
        }
    }

    /** The last toast shown, or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // getLatestToast is checked first, so null comes back when no toast has been shown.
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Draws the top activity's window, and the dialogs over it dimmed and centred as Android
     * places them, into a PNG file, each drawable at the end of its state's transition (a radio
     * button checked), as Android shows it once the transition has run: Robolectric runs none.
     * Needs the native graphics mode.
     */
    public void screenshot(File file) throws IOException {
        Activity top = top();
        View decor = top.getWindow().getDecorView();
        // Drawables jump to the end of their state's transition before anything is drawn.
        decor.jumpDrawablesToCurrentState();
        // A bitmap must be at least 1 by 1, so a window that has not been laid out gives a
        // one-pixel picture instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white ground goes down first, since the window's own background may leave parts
        // transparent.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View window = dialog.getWindow().getDecorView();
            window.jumpDrawablesToCurrentState();
            // Each dialog first dims everything drawn so far, earlier dialogs included, and is
            // then drawn centred. Example: a 600 by 400 window on a 720 by 1280 bitmap is drawn at
            // (60, 440).
            canvas.drawColor(0x99000000);
            int save = canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            // Restoring drops the translation, so the next dialog is placed from the bitmap's
            // origin again.
            canvas.restoreToCount(save);
        }
        // The absolute file's parent is used because a bare relative name has none; mkdirs leaves
        // an existing folder as it is.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again for the caller, and the wait simply ends early.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Scrolls the first list of the top screen that can go further down, two thirds of its height
     * at a time as a person swipes, until a visible view shows the text; false when none does down
     * to the list's end.
     */
    private boolean scrollTo(String text) {
        // The list is chosen once, before scrolling starts; a list that appears later is not used.
        View list = top() == null ? null : list(top().getWindow().getDecorView());
        // At most 30 scrolls. Example: a list 1200 px tall moves 800 px at a time, so up to 24 000
        // px in all, stopping earlier at its end.
        for (int i = 0; i < 30 && list != null && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight() * 2 / 3);
            // A frame after each scroll lets the list lay out the rows it has scrolled in before
            // the texts are read.
            frame();
            // Texts are checked only after a scroll, because the caller has already looked at the
            // screen as it was.
            for (String shown : screenTexts()) {
                if (shown.trim().equalsIgnoreCase(text.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View list(View view) {
        // A view that is not shown, or that lies under one not shown, ends that branch of the
        // search.
        if (!view.isShown()) {
            return null;
        }
        // Only a scrolling container that can still go down qualifies, and the first one in
        // depth-first order is taken.
        if ((view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.ScrollView
                || view instanceof androidx.core.widget.NestedScrollView) && view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View list = list(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Runs the app until the texts are all on screen; fails with the screen's texts if they don't come. */
    public void shows(String... texts) {
        shows(Arrays.asList(texts));
    }

    public void shows(List<String> texts) {
        // runUntil's ten seconds bound the wait. Its result is ignored and the texts are checked
        // once more, so the error shows the screen as it ended. Matching is exact and
        // case-sensitive.
        runUntil(() -> screenTexts().containsAll(texts));
        if (!screenTexts().containsAll(texts)) {
            throw new AssertionError(screenTexts().toString());
        }
    }

    /**
     * Touches the web page at (x, y) of the screenshot and does in it what its script would then,
     * as Robolectric's WebView runs none: {@code link URL} follows a link through the view's client, and
     * {@code NAME.METHOD ARGS} calls METHOD of the object the app registered under NAME, with the
     * words of ARGS as its arguments (the last takes the rest), from another thread as the page's
     * bridge does. False when no web view there has them.
     */
    public boolean page(int x, int y, String action) throws Exception {
        WebView view = top() == null ? null : webViewAt(top().getWindow().getDecorView(), x, y);
        // Split at the first space into the command and the rest, with the rest's spaces kept.
        String[] words = action.split(" ", 2);
        if (view == null) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the view's own (0, 0), both at the same instant, so the view has
        // seen a touch before the script acts.
        for (int touch : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, touch, 0, 0, 0));
        }
        // The request says main frame, GET, a user gesture and no redirect, as a tapped link
        // would. True means the client handled the URL itself.
        if (words[0].equals("link")) {
            // A tapped link of the page, as Android hands it on: its form with the request, which
            // by default calls the one with the URL.
            return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(words[1]); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return true; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
            });
        }
        // NAME.METHOD splits at the dot into the registered object's name and then its method.
        String[] name = words[0].split("\\.");
        Object bridge = shadowOf(view).getJavascriptInterface(name[0]);
        for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            // Only public methods annotated @JavascriptInterface can be called, since those are
            // the only ones a page can reach.
            if (method.getName().equals(name[1]) && method.isAnnotationPresent(JavascriptInterface.class)) {
                Class<?>[] types = method.getParameterTypes();
                // ARGS is cut into as many words as the method has parameters, with the last
                // taking the rest. Example: for a method with one String, "Hai vinto uno sconto"
                // stays whole; for (String, boolean), "a true" gives "a" and true.
                String[] values = words.length < 2 ? new String[0] : words[1].split(" ", types.length);
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // boolean parameters are parsed, so any word other than "true" gives false;
                    // every other parameter is passed the word as a String.
                    args[i] = types[i] == boolean.class ? Boolean.parseBoolean(values[i]) : values[i];
                }
                // The call runs on a thread of its own, because a page's bridge runs off the main
                // thread. join makes page return only once the call has; anything the method posts
                // to the main looper runs at later steps.
                Thread script = new Thread(() -> {
                    try {
                        method.invoke(bridge, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                script.start();
                script.join();
                return true;
            }
        }
        return false;
    }

    /** The front shown web view under that point of the screen, or null. */
    private static WebView webViewAt(View view, int x, int y) {
        Rect shown = new Rect();
        if (view instanceof WebView && view.isShown()) {
            // Robolectric's WebView hands its frame to a provider that keeps none: it is laid out at
            // its place with its measured size.
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // A WebView is checked against its own box, and its children are never searched.
            shown.set(at[0], at[1], at[0] + view.getMeasuredWidth(), at[1] + view.getMeasuredHeight());
            return shown.contains(x, y) ? (WebView) view : null;
        }
        // A group that is hidden, off screen or not under the point prunes its whole subtree.
        if (!(view instanceof ViewGroup) || !view.isShown() || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        // Children are searched from the last, which is drawn on top, to the first, so the front
        // view under the point wins.
        for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            WebView web = webViewAt(((ViewGroup) view).getChildAt(i), x, y);
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    /**
     * Moves a pager's scroll on to the page it is going to, as Android's drawing does frame by
     * frame (a tab tapped); Robolectric draws nothing, so the pager would stay where it was.
     */
    private static void scrollPagers(View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            // computeScroll moves the pager's scroller one step towards its target, one step per
            // turn, as a drawn frame would.
            view.computeScroll();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollPagers(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Starts the main screen and, given a user's sign-in data (the JSON the stand-in's
     * AppStore.signIn gives; null: a guest), signs that user in through the app's own session code,
     * as a sign-in does.
     */
    public MainActivity startMain(String signedIn) {
        // Started by explicit intent through start, like any other start.
        MainActivity main = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (signedIn != null) {
            try {
                // The session is updated after the main screen has already resumed as a guest,
                // with the JSON parsed into a UserModel; bad JSON fails the test as an
                // AssertionError.
                QualeBexSession.getInstance(main).updateSessionDetails(main, new UserModel(new JSONObject(signedIn)), main);
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        }
        return main;
    }

    /**
     * Types the text into the field that has the focus in the front window, a character at a
     * time, as the keyboard does (a code's boxes pass the focus on by themselves). False when no
     * field has the focus.
     */
    public boolean type(String text) {
        for (char c : text.toCharArray()) {
            // The focused field is looked up again for each character, so a field that hands the
            // focus on after one character gets no more, and the next field does.
            EditText field = focusedField();
            if (field == null) {
                return false;
            }
            // start is the lower end of the selection and at least 0. With no selection (-1) the
            // character goes in at the start. Example: with 2 to 5 of "abcdef" selected, typing
            // "x" gives "abxf".
            int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
            field.getText().replace(start, Math.max(start, field.getSelectionEnd()), String.valueOf(c));
            // A frame after each character lets text watchers' posted work and focus moves happen
            // before the next character arrives.
            frame();
        }
        return true;
    }

    /** The field that has the focus in the front window (the front dialog's, else the top activity's); null if none. */
    private EditText focusedField() {
        List<Dialog> dialogs = dialogs();
        // The front dialog's window comes first; without a dialog, the top activity's window is
        // used.
        View window = dialogs.isEmpty() ? top().getWindow().getDecorView() : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        // findFocus gives the focused view under the window; anything other than an EditText
        // counts as no field.
        return window.findFocus() instanceof EditText ? (EditText) window.findFocus() : null;
    }

    /**
     * Presses the keyboard's action key in the field that has the focus (search, go, done…), or
     * its Enter key where the field names no action. False when no field has the focus.
     */
    public boolean pressEnter() {
        EditText field = focusedField();
        if (field == null) {
            return false;
        }
        // A field that names no action masks to 0 (unspecified) or 1 (none) and gets the Enter key
        // instead. Example: imeOptions of actionSearch (3) call onEditorAction(3).
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        if (action > android.view.inputmethod.EditorInfo.IME_ACTION_NONE) {
            field.onEditorAction(action);
        } else {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
        return true;
    }

    /**
     * Answers the Google account chooser that the activity started last, as Google's sign-in (a
     * sign-in service, not rebuilt here) does: the account, with the ID token Google hands over,
     * and the status of success.
     */
    public void answerGoogle(Activity activity, String idToken, String email) {
        // The chooser is the last intent sent outside the app, having resolved to no app activity;
        // the assertion checks that it is Google's sign-in screen.
        Intent chooser = external.get(external.size() - 1);
        assertEquals(SignInHubActivity.class.getName(), chooser.getComponent().getClassName());
        // The token's expiry is in seconds, an hour from now.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1098", idToken, email, email, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "1098", new HashSet<>());
        // The result goes straight to the activity for the chooser intent, so Robolectric matches
        // it to the request it was started with.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /**
     * Answers Facebook's login screen, as the Facebook SDK's login (a sign-in service, not rebuilt
     * here) does once the user has allowed the app: the access token Facebook hands over, for the
     * request the SDK sent.
     */
    public void answerFacebook(Activity activity, String token) {
        Intent login;
        // Consumes the activity's starts for a result until it reaches the FacebookActivity one;
        // the others are dropped along the way.
        do {
            login = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (login.getComponent() == null || !FacebookActivity.class.getName().equals(login.getComponent().getClassName()));
        // The request the SDK packed into the intent is read back, so the token carries that
        // request's application id and permissions.
        LoginClient.Request request = login.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, request.getApplicationId(), "2001", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, accessToken)));
    }

    /**
     * Does what the push service does when it gives the device a push token: Firebase Messaging
     * keeps it in its own store, where the app's getToken() finds it, and hands it to the app's
     * QualeBexMessagingService.onNewToken.
     */
    public void pushToken(String token) throws Exception {
        // The app's versionCode goes into the stored entry together with the token and the current
        // time.
        String version = String.valueOf(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
        String sender = application.getString(R.string.gcm_defaultSenderId);
        application.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + sender + "|*",
                new JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString()).commit();
        // setupService creates a new instance of the service and runs its onCreate before
        // onNewToken is called on it.
        Robolectric.setupService(QualeBexMessagingService.class).onNewToken(token);
    }

    /**
     * Hands a push message (its notification's title and text, and its data) to the app's
     * QualeBexMessagingService as the push service does; returns the notification the app posted,
     * or null if it posted none.
     */
    public Notification push(String title, String text, Map<String, String> data) {
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The count is taken beforehand, so a notification is returned only if this message added
        // one; the newest is then taken as the app's.
        int before = shadowOf(manager).getAllNotifications().size();
        Bundle message = new Bundle();
        // Data keys go in first, so a data key that equals a notification key is overwritten by
        // the notification's value.
        data.forEach(message::putString);
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", title);
        message.putString("gcm.n.body", text);
        Robolectric.setupService(QualeBexMessagingService.class).onMessageReceived(new RemoteMessage(message));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        return posted.size() > before ? posted.get(posted.size() - 1) : null;
    }

    /**
     * Places the app's widget on the home screen as a launcher does: it knows the provider that
     * the manifest declares for APPWIDGET_UPDATE with its widget info, adds a widget of it and
     * asks the provider to update it. Returns the widget's id.
     */
    @SuppressWarnings("unchecked")
    public int placeWidget() throws Exception {
        // The package's first receiver that takes APPWIDGET_UPDATE is taken as the widget's
        // provider.
        ActivityInfo receiver = application.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(application.getPackageName()),
                PackageManager.GET_META_DATA).get(0).activityInfo;
        XmlResourceParser xml = receiver.loadXmlMetaData(application.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips ahead to the first start tag, the provider's root element, whose attributes are
        // read next.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(receiver.packageName, receiver.name);
        // initialLayout is a resource reference in the android namespace; it is 0 when absent.
        info.initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(application));
        home.addInstalledProvider(info);
        // The widget is drawn anew from each update the provider sends.
        home.setAlwaysRecreateViewsDuringUpdate(true);
        return home.createWidget((Class<? extends AppWidgetProvider>) Class.forName(receiver.name), info.initialLayout);
    }

    /**
     * The rows of the widget's list as the home screen shows them: it binds the list's
     * RemoteViewsService and applies each row the factory gives as a collection's item, in a
     * list of its own that sends the widget's list's pending intent with the row's fill-in intent
     * when a row is tapped (tapWidgetRow).
     */
    public ListView widgetRows(int widget) {
        ViewGroup view = (ViewGroup) shadowOf(AppWidgetManager.getInstance(application)).getViewFor(widget);
        ListView list = null;
        // Takes the first ListView among the widget view's direct children.
        for (int i = 0; list == null; i++) {
            list = view.getChildAt(i) instanceof ListView ? (ListView) view.getChildAt(i) : null;
        }
        // The adapter holds the RemoteViewsService intent that the provider set for the list.
        Intent intent = ((RemoteViewsAdapter) list.getAdapter()).getRemoteViewsServiceIntent();
        RemoteViewsService service;
        try {
            service = (RemoteViewsService) Robolectric.buildService(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(intent);
        // onCreate and then onDataSetChanged run first, as the home screen calls them before it
        // reads the count and the rows.
        factory.onCreate();
        factory.onDataSetChanged();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            // Each row is marked as a collection's child, so its fill-in click intents apply as
            // they would in a widget's list.
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            rows.add(row.apply(application, list));
        }
        ListView shown = new ListView(application);
        // The widget's list keeps its pending-intent template in its tag and its item click
        // listener. Copying both makes a tap on a new row send that template, filled in with the
        // row's intent.
        shown.setTag(list.getTag());
        shown.setOnItemClickListener(list.getOnItemClickListener());
        // Layout resource 0 is never used, because getView hands out the prebuilt rows.
        shown.setAdapter(new ArrayAdapter<View>(application, 0, rows) {
            public View getView(int position, View convertView, ViewGroup parent) {
                return rows.get(position);
            }
        });
        return shown;
    }

    /** Taps that row of the widget's list (see widgetRows), scrolled into the list's view as a finger would. */
    public void tapWidgetRow(int widget, int position) {
        ListView rows = widgetRows(widget);
        // The selection brings the row into view, and a fixed 720 by 900 layout then makes the
        // list create its rows as children.
        rows.setSelection(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 900);
        // The row's position also serves as its id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    /** The pages handed to web views whose pictures were fetched. */
    private final Set<Object> pagesLoaded = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Fetches the pictures of each HTML page handed to a web view (an ad's impression pixel) from
     * their hosts, once a page, as the browser engine does: Robolectric's WebView loads nothing.
     */
    private void loadPictures(View view) {
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            // The weak set is keyed by the load record, so each load is fetched once; a new
            // loadDataWithBaseURL, even of the same html, is fetched again.
            if (page != null && page.data != null && pagesLoaded.add(page)) {
                // Only img tags with a double-quoted absolute http or https src, preceded by
                // whitespace, count; relative sources are not fetched.
                Matcher picture = Pattern.compile("<img[^>]*\\ssrc=\"(https?://[^\"]+)\"").matcher(page.data);
                while (picture.find()) {
                    // &amp; in the attribute becomes & again, since HTML escapes ampersands in
                    // URLs. The whole body is read, on the test thread, so the request completes.
                    try (InputStream in = new URL(picture.group(1).replace("&amp;", "&")).openStream()) {
                        in.readAllBytes();
                    } catch (IOException e) {
                        // A picture that is not there is left out, as in a browser.
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPictures(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first portal's home on the main screen, once its blocks have loaded. */
    public BlockPagerFragment portalHome(MainActivity main) {
        // The last matching fragment wins; a non-empty blocks list means the home has loaded.
        BlockPagerFragment[] home = new BlockPagerFragment[1];
        assertTrue(runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).baseUrl.contains("www.portal-one.example")) {
                    home[0] = (BlockPagerFragment) fragment;
                }
            }
            return home[0] != null && home[0].adapter != null && !home[0].adapter.blocks.isEmpty();
        }));
        return home[0];
    }

    /**
     * The device's geocoder (robolectric.properties names it), whose map service can't be had
     * here: it knows the one place set (the start command's -Daddress=), found at any position and
     * by any part of its name; without it, none.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it is shared by every Geocoder; each new AppHost clears it.
         */
        static Address place;

        /** Makes that street and number of that city, at that position, the one place it knows. */
        static void knows(String street, String number, String city, double latitude, double longitude) {
            // Locale.ITALY matches the lower-casing that getFromLocationName uses when a name is
            // looked up.
            place = new Address(Locale.ITALY);
            place.setThoroughfare(street);
            place.setSubThoroughfare(number);
            place.setLocality(city);
            place.setLatitude(latitude);
            place.setLongitude(longitude);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored: the result is the one place, or an empty
            // list.
            return place == null ? List.of() : List.of(place);
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Example: Via Etnea, 12, Catania reads "via etnea 12, catania", so " Etnea " and
            // "catania" find it, while "Milano" finds nothing.
            boolean named = place != null && (place.getThoroughfare() + " " + place.getSubThoroughfare() + ", "
                    + place.getLocality()).toLowerCase(Locale.ITALY).contains(name.trim().toLowerCase(Locale.ITALY));
            return named ? List.of(place) : List.of();
        }
    }

    /**
     * Android's relaunch of an activity (robolectric.properties names it), each a message of its
     * own: a recreate asked for while one is pending for the same activity is dropped, as
     * ActivityThread drops it, and one due while another runs waits for it to end. Robolectric
     * would recreate the new activity again for each, and run the next within the first. Its
     * finishAffinity is Android's too.
     */
    @Implements(Activity.class)
    public static class DeviceRelaunch extends ShadowActivity {

        /**
         * Finishes the activity and those below it in its task, which share its affinity (all of
         * the app's, in its one task); Robolectric would finish the activity alone.
         */
        @Implementation
        @Override
        protected void finishAffinity() {
            // The activity itself finishes first, even when no host is running.
            realActivity.finish();
            List<ActivityController<? extends Activity>> task = running == null ? List.of() : running.stack;
            boolean below = false;
            // Walked from the top down: once the activity is met, it and every activity below it
            // finish, while those above it stay. Example: with Main, Content, Dmp, finishAffinity
            // in Content finishes Content and Main.
            for (int i = task.size() - 1; i >= 0; i--) {
                below |= task.get(i).get() == realActivity;
                if (below) {
                    task.get(i).get().finish();
                }
            }
        }

        /**
         * Activities that have a recreate queued; a further recreate of the same activity while it
         * is in the set is dropped. The set is weak, so destroyed activities leave it.
         */
        private static final Set<Activity> pending = Collections.newSetFromMap(new WeakHashMap<>());
        /**
         * True while a recreate is running on the main thread; being static, it is shared by all
         * activities.
         */
        private static boolean relaunching;

        @Implementation
        @Override
        protected void recreate() {
            if (pending.add(realActivity)) {
                // The recreate is posted rather than run, so it never happens inside the caller's
                // own callback.
                relaunch(ReflectionHelpers.getField(this, "controller"), 0);
            }
        }

        private static void relaunch(ActivityController<?> controller, long delay) {
            // A relaunch that falls due while another is running is posted again 16 ms later. The
            // flag is cleared in finally, so a failing recreate does not block later ones.
            new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (relaunching) {
                    relaunch(controller, 16);
                    return;
                }
                relaunching = true;
                try {
                    controller.recreate();
                } finally {
                    relaunching = false;
                }
            }, delay);
        }

        /** The relaunched activity's window, once shown, is drawn at the next frame, before it takes the focus. */
        @Implementation
        protected void makeVisible() {
            // The real Activity.makeVisible runs through the reflector's Direct call, bypassing
            // this shadow.
            reflector(Shown.class, realActivity).makeVisible();
            if (relaunching) {
                // While relaunching, 16 ms pass on the main looper so the new window is drawn at
                // that frame.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
        }

        /**
         * A reflector interface whose Direct method calls the real Activity method instead of the
         * shadowed one.
         */
        @ForType(Activity.class)
        interface Shown {
            @Direct
            void makeVisible();
        }
    }
}
