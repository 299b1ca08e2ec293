/*
 * Span that swaps the paint's typeface for the given one. Because it is a metric-affecting span,
 * the typeface changes both the measured widths and the drawn glyphs.
 */
package it.qualebex.qualebex.ui.utils.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * Sets a typeface loaded from the app's fonts on a part of a text, both for drawing and for
 * measuring.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        // The typeface is set when measuring as well, so line breaks reserve the width that the
        // drawn glyphs will take.
        paint.setTypeface(typeface);
    }
}
