/*
 * Image span whose icon is sized once to its intrinsic dimensions and then drawn vertically
 * centred on the line's text, instead of resting on the baseline as ImageSpan does.
 */
package it.qualebex.qualebex.ui.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Draws an icon in place of the placeholder character it covers, at the icon's own size and
 * centred on the text line, such as the quote mark before a block quote or the expand sign of a
 * detail text.
 */
public class CharacterImageSpan extends ImageSpan {

    public CharacterImageSpan(Drawable drawable) {
        super(drawable);
        // ImageSpan takes the span's width from these bounds, so without them the icon would take
        // no horizontal room.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Centre of the text line relative to the baseline, minus half the icon height.
        int translateY = y + (metrics.descent + metrics.ascent) / 2 - drawable.getBounds().height() / 2;

        // Example: ascent -40 and descent 10 put the text centre 15 above the baseline, so a
        // 24-pixel icon starts at y - 27. Save and restore keep the translation away from later
        // drawing on the same canvas.
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
