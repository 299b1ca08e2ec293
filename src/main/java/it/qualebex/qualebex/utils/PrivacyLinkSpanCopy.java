/*
 * Behaves like PrivacyLinkSpan: it opens the same fixed privacy page address through an
 * ACTION_VIEW intent and falls back to a server_error toast when no activity can open it.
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

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;

public final class PrivacyLinkSpanCopy extends ClickableSpan {

    private final TextView textView;

    public PrivacyLinkSpanCopy(TextView view) {
        textView = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The TextView captured at construction supplies the context, and the clicked widget is
        // unused.
        final TextView v = textView;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://dailyportal.example/privacy-applicazioni"));
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(v.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This override adds nothing beyond ClickableSpan's default link styling.
        super.updateDrawState(ds);
    }
}
