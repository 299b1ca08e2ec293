// Stands in for com.apphud.sdk.Apphud of the Apphud SDK (com.apphud:ApphudSDK-Android).
package com.apphud.sdk;

import java.util.UUID;

/**
 * Subscription tracker for a user without paid purchases: syncing finds nothing paid, and the
 * user id is generated once and kept for the rest of the process.
 */
public final class Apphud {

    private static String userId;

    private Apphud() {
    }

    /**
     * There are no paid purchases to sync; the callback, when given, runs straight away.
     */
    public static void syncPurchases(Runnable onSynced) {
        if (onSynced != null) {
            onSynced.run();
        }
    }

    public static synchronized String userId() {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        return userId;
    }
}
