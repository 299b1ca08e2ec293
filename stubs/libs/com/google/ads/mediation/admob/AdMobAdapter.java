// Stands in for com.google.ads.mediation.admob.AdMobAdapter of Google Mobile Ads (play-services-ads).
package com.google.ads.mediation.admob;

/**
 * The AdMob network adapter; its class keys the AdMob extras of an ad request.
 */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
