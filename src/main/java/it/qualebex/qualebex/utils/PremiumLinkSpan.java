/*
 * The base span builds a view intent for the address returned by url() and starts it with the text
 * view's context; subclasses only choose the address. When no app can handle the intent, a short
 * toast is shown instead of letting the exception propagate.
 */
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
 * {@link ClickableSpan} that opens the page where the user's premium subscription is handled;
 * each span names the page for the place the subscription was bought.
 */
abstract class PremiumLinkSpan extends ClickableSpan {

    /**
     * Supplies the context for starting the intent, and for reading resources in subclasses.
     */
    final TextView textView;

    PremiumLinkSpan(TextView view) {
        textView = view;
    }

    /**
     * Address of the page to open.
     */
    abstract String url();

    @Override
    public void onClick(@NonNull View widget) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url()));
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
