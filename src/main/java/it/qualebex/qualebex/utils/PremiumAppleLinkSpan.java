package it.qualebex.qualebex.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import it.qualebex.qualebex.R;

/**
 * {@link ClickableSpan} shown to users whose premium subscription was bought on iOS: it opens
 * Apple's subscription management page, where that subscription is handled.
 */
public final class PremiumAppleLinkSpan extends ClickableSpan {

    private static final String APPLE_SUBSCRIPTIONS_URL = "https://apps.apple.com/account/subscriptions";

    private final TextView textView;

    public PremiumAppleLinkSpan(TextView view) {
        textView = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(APPLE_SUBSCRIPTIONS_URL));
            textView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(textView.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Keeps the default link styling.
        super.updateDrawState(ds);
    }
}
