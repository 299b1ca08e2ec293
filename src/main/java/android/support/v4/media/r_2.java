/*
 * Runs one of thirteen small jobs, chosen by the number in a, on whatever the three Object slots
 * b, c and d hold, casting each slot to the type that job expects. Two constructors take the same
 * four values in different argument orders, and a third fixes the job to sending a crash report.
 * Some jobs chain: job 3 computes a value, then posts a new instance running job 2 to a Handler,
 * which delivers that value to a Consumer. Job 10 reposts itself on each animation frame until its
 * scroller settles.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.futures.SettableFuture;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.FacebookException;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.share.internal.VideoUploader;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.iubenda.iab.internal.client.CSWebViewDelegate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that performs one of several small tasks, selected by {@link #a},
 * on the objects held in {@link #b}, {@link #c} and {@link #d}.
 */
public final class r_2 implements Runnable {
    /**
     * Selects the job in run; numbers 0 to 12 have their own case, and any other value falls to
     * the event-handling default case.
     */
    public int a;
    public final Object d;

    /**
     * Argument order is job, d, b, c, so a caller building a job-2 instance passes the Consumer
     * third and the value fourth.
     */
    public r_2(int a, Object d, Object b, Object c) {
        this.a = a;
        this.d = d;
        this.b = b;
        this.c = c;
    }

    public final Object b;
    public final Object c;

    /**
     * Same fields as the other four-argument constructor but ordered b, c, d, then the job number.
     */
    public r_2(Object b, Object c, Object d, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Puts the queue in d, the report in b and the completion source in c, which is the layout
     * case 12 reads.
     */
    public r_2(reports.ReportSendQueue queue, CrashlyticsReportWithSessionId report, TaskCompletionSource source) {
        this(12, queue, report, source);
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                if (!MediaBrowserCompat.DEBUG) {
                    ((s_2) d).getClass();
                    throw null;
                }
                Log.d("MediaBrowserCompat",
                        "MediaServiceConnection.onServiceConnected name=" + (ComponentName) b + " binder="
                        + (IBinder) c);
                ((s_2) d).getClass();
                throw null;
            case 1: {
                // The future is completed exactly once on each path below: with the bitmap, with
                // FileNotFoundException when the resolver returns no descriptor, or with an
                // IOException when decoding yields null or opening fails.
                ResolvableFuture resolvableFuture = (ResolvableFuture) d;
                try {
                    ParcelFileDescriptor openFileDescriptor = ((ContentResolver) b).openFileDescriptor((Uri) c, "r");
                    if (openFileDescriptor == null) {
                        resolvableFuture.setException(new FileNotFoundException());
                        return;
                    }
                    // The descriptor is closed before the decode result is checked, so both the
                    // success and the undecodable paths release it.
                    Bitmap decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                    openFileDescriptor.close();
                    if (decodeFileDescriptor != null) {
                        resolvableFuture.set(decodeFileDescriptor);
                        return;
                    }
                    resolvableFuture.setException(new IOException("File could not be decoded."));
                } catch (IOException e) {
                    resolvableFuture.setException(e);
                }
                return;
            }
            case 2:
                ((Consumer) b).accept(c);
                return;
            case 3: {
                // A failing callable delivers null to the consumer.
                Object result = null;
                try {
                    result = ((Callable) b).call();
                } catch (Exception e) {
                }
                ((Handler) d).post(new r_2(2, this, (Consumer) c, result));
                return;
            }
            case 4: {
                androidx.media.m_2 serviceImpl = (androidx.media.m_2) d;
                // Invokes the same call once per key in the map, passing that key's value along
                // with the String and Bundle.
                for (IBinder binder : (Set<IBinder>) serviceImpl.d.d.keySet()) {
                    serviceImpl.c((androidx.media.h_2) serviceImpl.d.d.get(binder), (String) b, (Bundle) c);
                }
                return;
            }
            case 5:
                helpers.ObjectGuards.verify(d);
                throw null;
            case 6: {
                // Treated as executed unless the future reports otherwise.
                boolean executed = true;
                try {
                    executed = (Boolean) ((ListenableFuture) d).get();
                } catch (InterruptedException | ExecutionException e) {
                }
                ((ExecutionListener) b).onExecuted((WorkGenerationalId) c, executed);
                return;
            }
            case 7:
                // Any Throwable from reading the stored time goes into the future as its exception
                // rather than escaping run.
                try {
                    ((SettableFuture) b).set(((PreferenceUtils) c).getLastCancelAllTimeMillis());
                } catch (Throwable th) {
                    ((SettableFuture) b).setException(th);
                }
                return;
            case 8: {
                Request request = (Request) b;
                // A request cancelled before delivery is finished without delivering anything, and
                // the follow-up Runnable in d is skipped.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                } else {
                    Response response = (Response) c;
                    if (response.isSuccess()) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(response.error);
                    }
                    // Intermediate responses only add a marker and leave the request open for a
                    // later response; others finish it.
                    if (response.intermediate) {
                        request.addMarker("intermediate-response");
                    } else {
                        request.finish("done");
                    }
                    // d is optional here; when null, delivery ends without a follow-up.
                    Runnable postRunnable = (Runnable) d;
                    if (postRunnable != null) {
                        postRunnable.run();
                    }
                }
                return;
            }
            case 9:
                // Skips the call entirely once this object is flagged as crashing, and routes any
                // Throwable to the handler instead of the caller.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        VideoUploader.b(((com.facebook.share.internal.j_2) d).a, (FacebookException) b,
                                ((com.facebook.share.internal.j_2) d).c, (String) c);
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, this);
                    }
                }
                return;
            case 10: {
                View view = (View) c;
                // A null view or scroller ends the job without reposting, which stops the
                // animation.
                if (view != null) {
                    scrolling.HeaderScrollBehavior headerBehavior = (scrolling.HeaderScrollBehavior) d;
                    OverScroller scroller = headerBehavior.scroller;
                    if (scroller != null) {
                        CoordinatorLayout parent = (CoordinatorLayout) b;
                        // While the scroller still moves, the header offset follows its current Y
                        // and this same instance is queued for the next frame.
                        if (scroller.computeScrollOffset()) {
                            headerBehavior.setHeaderOffset(parent, view, headerBehavior.scroller.getCurrY());
                            ViewCompat.postOnAnimation(view, this);
                        } else {
                            // After the scroller finishes, the view is cast to AppBarLayout, and
                            // the extra call runs only when lift-on-scroll is enabled.
                            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) headerBehavior;
                            AppBarLayout appBarLayout = (AppBarLayout) view;
                            baseBehavior.h(parent, appBarLayout);
                            if (appBarLayout.isLiftOnScroll()) {
                                appBarLayout.c(appBarLayout.d(AppBarLayout.BaseBehavior.f(parent)), !appBarLayout.i);
                            }
                        }
                    }
                }
                return;
            }
            case 11:
                ((BadgeDrawable) d).updateBadgeCoordinates((View) b, (FrameLayout) c);
                return;
            case 12: {
                reports.ReportSendQueue queue = (reports.ReportSendQueue) d;
                CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) b;
                // The counter is reset after sending, then the thread sleeps before the job
                // returns, so whatever runs these jobs one at a time is held back by the delay.
                queue.sendReport(report, (TaskCompletionSource) c);
                queue.onDemandCounter.resetDroppedOnDemandExceptions();
                // Back-off delay, capped at one hour.
                double delayBase = 60000.0 / queue.ratePerMinute;
                double step = queue.calcStep();
                // For example, ratePerMinute 10 gives a base delay of 6000 ms; with base 2 and
                // step 3 that is 8 × 6000 = 48000 ms, logged as 48.00 s, while anything above
                // 3600000 ms is cut to that value.
                double delay = Math.min(3.6E06, Math.pow(queue.base, step) * delayBase);
                Logger.getLogger()
                        .d("Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0))
                        + " s for report: " + report.getSessionId());
                try {
                    // An interruption ends the sleep early and is ignored, so the job returns at
                    // once.
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {
                }
                return;
            }
            default: {
                CSWebViewDelegate delegate = (CSWebViewDelegate) d;
                String event = (String) b;
                String payload = (String) c;
                Log.d("IubendaIAB", "received event from JS: " + event);
                // Every event is logged first; unrecognised events do nothing further.
                switch (event) {
                    case "jsready": {
                        Log.d("IubendaIAB", "JS ready");
                        String configuration = delegate.c;
                        Log.d("IubendaIAB", "setting CS Configuration: " + configuration);
                        // Injects the stored configuration and preference into the page as a
                        // single script.
                        delegate.a("window.setCSConfiguration(" + configuration + ");window.setPreference(" + delegate.g
                                + ");");
                        break;
                    }
                    case "csready":
                        // Marks the page side as ready; nothing else happens for this event.
                        delegate.h = true;
                        break;
                    case "onPreferenceExpressed":
                        Log.d("IubendaIAB", "Preference expressed:\n" + payload);
                        // The raw payload string is passed on unparsed.
                        delegate.receivedConsent(payload);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
