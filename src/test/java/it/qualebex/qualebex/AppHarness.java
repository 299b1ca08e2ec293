package it.qualebex.qualebex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.AppServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in, started before the app's first request, and a way
 * to let the main looper run, its clock following the wall clock, while Volley's threads talk to it.
 */
public final class AppHarness {

    private AppHarness() {
    }

    public static AppServer startBackend() {
        try {
            return AppServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            // The looper's clock follows the wall clock, so the app's delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return false;
    }
}
