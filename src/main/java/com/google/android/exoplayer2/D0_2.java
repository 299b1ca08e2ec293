/*
 * Two stateless callbacks share this class: the billing client's in-app message result, which only
 * logs a subscription payment fixed from the message, and the onboarding pager's fade. Neither
 * method reads kind, so one instance can serve either role.
 */
package com.google.android.exoplayer2;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;

/**
 * Stateless callbacks picked by kind: 25 receives the result of the store's in-app messages shown
 * by the billing client (a subscription whose payment was fixed from such a message is logged),
 * 26 is the page transformer of the onboarding pager, where each page fades as it slides away.
 */
public final class D0_2 implements InAppMessageResponseListener, ViewPager.PageTransformer {

    public final int kind;

    public D0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInAppMessageResponse(@NonNull InAppMessageResult result) {
        // Any other response code is ignored and nothing is logged.
        if (result.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED)
            Log.d("PayBilling", "Subscription status updated from an in-app message");
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Fully visible at the centre, transparent once a whole page away: for example a page
        // half way out (position 0.5 or -0.5) is drawn at half opacity.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
