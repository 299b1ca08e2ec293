/*
 * Supplies a fixed store address to the click handling of PremiumLinkSpan. That handling opens the
 * address with a view intent or shows an error toast.
 */
package it.qualebex.qualebex.utils;

import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * {@link ClickableSpan} shown to users whose premium subscription was bought on iOS: it opens
 * Apple's subscription management page, where that subscription is handled.
 */
public final class PremiumAppleLinkSpan extends PremiumLinkSpan {

    /**
     * A constant, so this span's address never depends on the view's context.
     */
    private static final String APPLE_SUBSCRIPTIONS_URL = "https://apps.apple.com/account/subscriptions";

    public PremiumAppleLinkSpan(TextView view) {
        super(view);
    }

    @Override
    String url() {
        return APPLE_SUBSCRIPTIONS_URL;
    }
}
