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

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;

/**
 * {@link ClickableSpan} shown to users whose premium subscription was bought on the web site: it
 * opens the site, where that subscription is handled.
 */
public final class PremiumWebLinkSpan extends ClickableSpan {

    private final TextView textView;

    public PremiumWebLinkSpan(TextView view) {
        textView = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://" + textView.getContext().getString(AppResources.string.host_name)));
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
