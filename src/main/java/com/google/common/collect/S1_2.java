/*
 * Static helper that builds a Bundle with a single string entry; each call returns a new bundle.
 */
package com.google.common.collect;

import android.os.Bundle;

/**
 * Small shared builders.
 */
public final class S1_2 {

    private S1_2() {
    }

    /**
     * A bundle holding one string entry, e.g. the ad network extra "npa" = "1" that asks for
     * non-personalised ads.
     */
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
