// Stands in for com.google.android.gms.ads.nativead.NativeAdOptions of Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads.nativead;

/**
 * Options for native ad requests; the defaults are used.
 */
public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    /**
     * Builds options with the default values.
     */
    public static final class Builder {

        /**
         * This builder has no option setters, unlike the SDK's NativeAdOptions.Builder.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
