// Stands in for com.google.android.gms.ads.AdListener of Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads;

/**
 * Told when an ad request ends without an ad.
 */
public abstract class AdListener {

    /**
     * Abstract here, so every subclass must override it; the SDK's AdListener gives it an empty
     * default body.
     */
    public abstract void onAdFailedToLoad(LoadAdError error);
}
