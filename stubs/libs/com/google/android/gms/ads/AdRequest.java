// Stands in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad request: the URL of the content the ad goes with and the extras for ad network adapters.
 */
public final class AdRequest {

    final String contentUrl;
    final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        networkExtras = builder.networkExtras;
    }

    /**
     * Collects the content URL and the adapter extras.
     */
    public static final class Builder {

        private String contentUrl;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
