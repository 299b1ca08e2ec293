/*
 * A single Robolectric test used as a command-line runner: it starts AppServer, applies the -D
 * system properties to the server's store, the preferences, the session, the GPS and the widget,
 * then launches the app or opens a link through AppHost. The -Dtap= script is replayed one step at
 * a time, with a settle after each step. Afterwards an optional push is delivered, then the top
 * screen, toast, outside intents, ad impressions and widget rows are printed and a screenshot
 * saved. State the app reads at start is set before the launch, and the server is stopped in
 * finally whatever fails.
 */
package it.qualebex.qualebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import it.qualebex.network.uielements.VolleyUi;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.Map;

/**
 * The start command (see README.md), not a test: runs the app as Android would, with the backend
 * stand-in running. Robolectric creates MainAppLauncher from the manifest; then the launcher
 * activity starts, or the activity the manifest routes the link of {@code -Dlink=} to. Once the
 * app has settled it prints the visible screen and writes a PNG screenshot to {@code -Dscreen=}
 * (default target/screen.png). {@code -DminVersion=} is the oldest app version the backend
 * stand-in supports (below it, start/ answers with the version gate). {@code -Dreturning=true} marks the onboarding as seen, under the
 * app's own preference key, before the start; {@code -Dtap=Text,Other} taps the visible views
 * with those texts, one after the other, each once the app has settled (a comma within a text is
 * written {@code \,}; {@code @X:Y} taps that point of the screenshot, in pixels; {@code [back]}
 * presses the back key; {@code [swipe up]}, {@code [swipe down]}, {@code [swipe left]} and
 * {@code [swipe right]} swipe across the screen; {@code [wait N]} lets N seconds pass; {@code [page X:Y ACTION]} does
 * in the web page at that point what its script would ({@code link URL}, or {@code NAME.METHOD ARGS}
 * calls the app's object registered under NAME; see {@link AppHost#page}); {@code [type TEXT]} types
 * into the field that has the focus (tap the field first) and {@code [enter]} presses the keyboard's
 * action key there; {@code [code ADDRESS]} types the code the
 * stand-in last sent to that address, as its mail or SMS brings it; {@code [google ID_TOKEN EMAIL]} and
 * {@code [facebook TOKEN]} give the answer Google's and Facebook's sign-in (services not rebuilt here)
 * would deliver to the screen that started them; {@code [up]}
 * brings back the host of {@code -Ddown=}); {@code -Duser=ID} starts the app signed in as that
 * user of the stand-in's store; {@code -Ddown=HOST} makes the stand-in
 * answer every request to that host with 503 until {@code [up]}; {@code -Dqualifiers=} changes the screen, e.g.
 * {@code h480dp} for a shorter phone; {@code -Dlocation=LAT,LON} is the device's position, as its GPS
 * reports it, and {@code -Daddress='STREET NUMBER, CITY'} what the device's geocoder calls it; {@code -Dwait=} is how
 * long to wait for the app to settle (ms, default 8000; 0 shows the first screen at once), and
 * {@code -Dlog=true} prints the app's log; {@code -Dtoken=} gives the device that push token once
 * the app has settled, and {@code -Dpush=} (JSON: the notification's title and body, the rest its
 * data) hands a push message to the app after the taps and taps the notification it posts;
 * {@code -Dwidget=true} places the app's widget on the home
 * screen before the start and prints its rows, and {@code [widget N]} taps its Nth row;
 * {@code [link URI]} opens that link in the running app, as from another app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** The swipes of -Dtap=, by the way the finger moves, from and to, in pixels of the screenshot. */
    private static final Map<String, int[]> SWIPES = Map.of(
            "[swipe up]", new int[] {360, 900, 360, 400},
            "[swipe down]", new int[] {360, 300, 360, 1000},
            "[swipe left]", new int[] {620, 640, 100, 640},
            "[swipe right]", new int[] {100, 640, 620, 640});

    /**
     * Every option is read from system properties, so the same run method serves every
     * command-line invocation.
     */
    @Test
    public void run() throws Exception {
        // Routes Robolectric's captured log to standard output.
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
        }
        AppServer server = AppServer.start();
        // Applied to the store before any app request, so the very first start/ call already meets
        // the gate.
        if (System.getProperty("minVersion") != null) {
            server.store.setMinimumAppVersion(System.getProperty("minVersion"));
        }
        // Empty means no host is down; the same value is reused by the [up] step to bring that
        // host back.
        String down = System.getProperty("down", "");
        if (!down.isEmpty()) {
            server.store.setHostDown(down, true);
        }
        try {
            Application application = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the flag is stored before the app first reads its
            // preferences.
            if (Boolean.getBoolean("returning")) {
                PreferenceManager.getDefaultSharedPreferences(application).edit()
                        .putBoolean("SHOWED_ON_BOARDING", true).commit();
            }
            // The leading "+" applies the qualifiers on top of the class's @Config, so "h480dp"
            // changes only the height and keeps the width and density.
            if (System.getProperty("qualifiers") != null) {
                RuntimeEnvironment.setQualifiers("+" + System.getProperty("qualifiers"));
            }
            AppHost host = new AppHost();
            // Prints the name of each activity as it starts, tracing the screens the run passes
            // through.
            host.onStart = name -> System.out.println("[start] " + name);
            String user = System.getProperty("user", "");
            if (!user.isEmpty()) {
                // Signed in earlier as that user of the stand-in, through the app's own session code.
                UserModel signedIn = new UserModel(new JSONObject(server.store.signIn(user)));
                // A minimal VolleyUi for updateSessionDetails: it supplies the application context
                // and cancels nothing.
                VolleyUi app = new VolleyUi() {
                    public Context getContext() {
                        return application;
                    }

                    public void cancelAllRequests() {
                    }
                };
                QualeBexSession.getInstance(application).updateSessionDetails(app, signedIn, application);
                System.out.println("[signed in] " + signedIn.getId());
            }
            // An unset property splits to a single empty string, so the block only runs for
            // "LAT,LON" with exactly two parts.
            String[] location = System.getProperty("location", "").split(",");
            if (location.length == 2) {
                // The device's position, as its GPS reports it every two seconds; the device's geocoder names it -Daddress=.
                Location here = new Location(LocationManager.GPS_PROVIDER);
                here.setLatitude(Double.parseDouble(location[0]));
                here.setLongitude(Double.parseDouble(location[1]));
                // The runnable re-posts itself every 2000 ms, each time feeding the top activity's
                // LocationManager, or the application's when no activity is open.
                Handler device = new Handler(Looper.getMainLooper());
                device.post(new Runnable() {
                    public void run() {
                        here.setTime(System.currentTimeMillis());
                        Context screen = host.top() != null ? host.top() : application;
                        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
                        device.postDelayed(this, 2000);
                    }
                });
                // "Via Crociferi 18, Catania" gives street "Via Crociferi" (trailing " 18"
                // removed), number "18" (everything before it removed) and city "Catania"; without
                // a trailing number both regexes leave the whole street.
                String[] place = System.getProperty("address", "").split(", ");
                if (place.length == 2) {
                    AppHost.DeviceGeocoder.knows(place[0].replaceAll(" \\d+$", ""), place[0].replaceAll("^.* (?=\\d+$)", ""),
                            place[1], here.getLatitude(), here.getLongitude());
                }
            }
            // Stays -1 without -Dwidget; a [widget N] step then skips its branch and falls through
            // to a plain text tap.
            int widget = -1;
            if (Boolean.getBoolean("widget")) {
                // The home screen places the app's widget before the app starts; the app's worker then fills it.
                widget = host.placeWidget();
                System.out.println("[widget] placed");
            }
            String link = System.getProperty("link", "");
            Activity first = link.isEmpty() ? host.launch() : host.open(link);
            // Milliseconds per settle, used after the start, the token, every tap step and the
            // push.
            long wait = Long.getLong("wait", 8000);
            settle(host, wait);
            if (System.getProperty("token") != null) {
                // The push service gives the device its push token.
                System.out.println("[push token] " + System.getProperty("token"));
                host.pushToken(System.getProperty("token"));
                settle(host, wait);
            }
            // Splits only at commas without a preceding backslash, then unescapes: "Sì\,
            // grazie,[back]" gives "Sì, grazie" and "[back]"; empty items, as from an unset
            // property, are skipped.
            for (String tap : System.getProperty("tap", "").split("(?<!\\\\),")) {
                String text = tap.replace("\\,", ",");
                if (!text.isEmpty()) {
                    if (text.equals("[back]")) {
                        System.out.println("[back]");
                        host.back();
                    } else if (text.equals("[up]")) {
                        System.out.println("[up] " + down);
                        server.store.setHostDown(down, false);
                    } else if (text.matches("\\[wait \\d+]")) {
                        System.out.println(text);
                        // The digits of the step give the seconds the main looper's clock is
                        // advanced, running everything due in that time.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(text.replaceAll("\\D", ""))));
                    } else if (SWIPES.containsKey(text)) {
                        System.out.println(text);
                        int[] swipe = SWIPES.get(text);
                        // The heights are those of the default screen, 1280 pixels high.
                        float high = host.top().getWindow().getDecorView().getHeight() / 1280f;
                        host.swipe(swipe[0], (int) (swipe[1] * high), swipe[2], (int) (swipe[3] * high));
                    } else if (text.matches("\\[page \\d+:\\d+ .+]")) {
                        // Drops "[page " and the closing bracket and splits at most twice on ':'
                        // or space: "[page 100:200 App.open 3]" gives "100", "200" and "App.open
                        // 3".
                        String[] page = text.substring(6, text.length() - 1).split("[: ]", 3);
                        System.out.println(text + (host.page(Integer.parseInt(page[0]), Integer.parseInt(page[1]), page[2]) ? "" : " (no such page there)"));
                    } else if (text.matches("\\[type .+]")) {
                        // Drops "[type " and the bracket; the text goes to whichever field
                        // currently holds the focus.
                        System.out.println(text + (host.type(text.substring(6, text.length() - 1)) ? "" : " (no field has the focus)"));
                    } else if (text.equals("[enter]")) {
                        System.out.println(text + (host.pressEnter() ? "" : " (no field has the focus)"));
                    } else if (text.matches("\\[code .+]")) {
                        // The code the stand-in sent to that address, read from the mail or SMS and typed.
                        String code = server.store.codeSentTo(text.substring(6, text.length() - 1));
                        // host.type runs only when a code was sent, so a null code is printed and
                        // reported as not typed.
                        System.out.println(text + " " + code + (code != null && host.type(code) ? "" : " (not typed)"));
                    } else if (text.matches("\\[google \\S+ \\S+]")) {
                        // Drops "[google " and the bracket, leaving the id token and the e-mail
                        // separated by one space.
                        String[] answer = text.substring(8, text.length() - 1).split(" ");
                        System.out.println(text);
                        host.answerGoogle(host.top(), answer[0], answer[1]);
                    } else if (text.matches("\\[facebook \\S+]")) {
                        System.out.println(text);
                        // Drops "[facebook " and the bracket, leaving the token handed to the top
                        // activity.
                        host.answerFacebook(host.top(), text.substring(10, text.length() - 1));
                    } else if (text.matches("\\[widget \\d+]") && widget >= 0) {
                        // The home screen sends the row's fill-in intent with the widget list's pending intent.
                        System.out.println(text);
                        // Rows are numbered from 1 in the step and from 0 in the list, so [widget
                        // 1] taps row index 0.
                        host.tapWidgetRow(widget, Integer.parseInt(text.replaceAll("\\D", "")) - 1);
                    } else if (text.matches("\\[link \\S+]")) {
                        System.out.println(text);
                        host.open(text.substring(6, text.length() - 1));
                    } else if (text.matches("@\\d+:\\d+")) {
                        System.out.println("[tap] " + text);
                        String[] point = text.substring(1).split(":");
                        // X and Y are pixels of the screenshot, the same space the swipes use.
                        host.tapAt(Integer.parseInt(point[0]), Integer.parseInt(point[1]));
                    } else {
                        // Any other step is a visible text to tap; a miss is reported but does not
                        // stop the script.
                        System.out.println("[tap] " + text + (host.tap(text) ? "" : " (not on screen)"));
                    }
                    settle(host, wait);
                }
            }
            if (System.getProperty("push") != null) {
                // A push message arrives after the taps; the notification the app posts, if any, is tapped.
                JSONObject message = new JSONObject(System.getProperty("push"));
                Map<String, String> data = new java.util.HashMap<>();
                // Every value is turned into a string with toString, so nested JSON arrives as its
                // text.
                message.keys().forEachRemaining(key -> data.put(key, message.opt(key).toString()));
                // Title and body are removed from the data and passed separately; either is null
                // when the JSON lacks it.
                android.app.Notification posted = host.push(data.remove("title"), data.remove("body"), data);
                System.out.println("[push] " + (posted == null ? "no notification" : "notification \""
                        + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + "\": \""
                        + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + "\", tapped"));
                if (posted != null) {
                    // Starting the notification's saved content intent stands for the user tapping
                    // it.
                    host.start(shadowOf(posted.contentIntent).getSavedIntent());
                    settle(host, wait);
                    // The content opens 2.5 s after the main screen.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
                    settle(host, wait);
                }
            }
            print(host);
            // Lists the ads the server recorded as shown during the whole run.
            for (String ad : server.store.impressions()) {
                System.out.println("[impression] ad " + ad);
            }
            if (widget >= 0) {
                android.widget.ListView rows = host.widgetRows(widget);
                for (int i = 0; i < rows.getCount(); i++) {
                    // Each row is built fresh from the widget list's adapter, with no view to
                    // recycle.
                    android.view.View row = rows.getAdapter().getView(i, null, rows);
                    System.out.println("[widget] " + ((android.widget.TextView) row.findViewById(AppResources.id.widget_news_title)).getText()
                            + " | " + ((android.widget.TextView) row.findViewById(AppResources.id.widget_news_subtitle)).getText());
                }
            }
            // The screenshot is skipped when the app has closed and no activity remains on top.
            Activity top = host.top();
            if (top != null) {
                File png = new File(System.getProperty("screen", "target/screen.png"));
                host.screenshot(png);
                System.out.println("[screenshot] " + png.getAbsolutePath());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * A wait of 0 or less draws one frame only; otherwise a settle that runs out of time reports
     * the requests still in flight instead of failing.
     */
    private static void settle(AppHost host, long wait) {
        if (wait <= 0) {
            host.frame();
        } else if (!host.settle(wait)) {
            System.out.println("[still busy after " + wait + " ms: " + AppHost.requestsInFlight() + " request(s) in flight]");
        }
    }

    /**
     * Prints the top activity and whether a dialog covers it, the screen's texts indented, the
     * latest toast and every intent sent outside the app.
     */
    private static void print(AppHost host) {
        Activity top = host.top();
        System.out.println("[screen] " + (top == null ? "(the app has closed)" : top.getClass().getSimpleName())
                + (host.dialogs().isEmpty() ? "" : " + dialog"));
        for (String text : host.screenTexts()) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        String toast = AppHost.latestToast();
        if (toast != null) {
            System.out.println("[toast] " + toast);
        }
        // host.external holds the intents the app sent to other apps during the run.
        for (android.content.Intent sent : host.external) {
            // A chooser is shown what it hands on to the app picked.
            android.content.Intent intent = android.content.Intent.ACTION_CHOOSER.equals(sent.getAction())
                    ? sent.getParcelableExtra(android.content.Intent.EXTRA_INTENT) : sent;
            // The package comes from an explicit component when there is one, else from the
            // intent's package, and is left out when neither is set.
            String app = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
            android.os.Bundle extras = intent.getExtras();
            System.out.println("[opened outside the app] " + intent.getAction() + " " + intent.getData()
                    + (app == null ? "" : " " + app) + (extras == null || extras.isEmpty() ? "" : " " + extras));
        }
    }
}
