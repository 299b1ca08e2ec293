/*
 * The address is built at click time from the host name resource, so the span follows whatever
 * host that resource holds.
 */
package it.qualebex.qualebex.utils;

import android.text.style.ClickableSpan;
import android.widget.TextView;

import it.qualebex.qualebex.AppResources;

/**
 * {@link ClickableSpan} shown to users whose premium subscription was bought on the web site: it
 * opens the site, where that subscription is handled.
 */
public final class PremiumWebLinkSpan extends PremiumLinkSpan {

    public PremiumWebLinkSpan(TextView view) {
        super(view);
    }

    @Override
    String url() {
        // The scheme is always https, so the resource must hold a bare host without a scheme.
        return "https://" + textView.getContext().getString(AppResources.string.host_name);
    }
}
