/*
 * Styled text view that can crop its text to the height it is laid out at. setCroppedText clears
 * the text and hands a callback to MeasureView. Given a width and height, the callback shows
 * either the full text or the result of cropText, and can tell an OnCroppedListener which one it
 * chose. setCroppedTextAndWrapToContent does the same through MeasureView.measure, without a
 * listener. The callbacks hold the view weakly and do nothing once it has been collected.
 */
package it.qualebex.qualebex.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import it.qualebex.qualebex.ui.fontstyles.StyledTextView;
import it.qualebex.qualebex.ui.utils.MeasureView;

public class QualeBexTextView extends StyledTextView
{
    public static final int DEFAULT_VALUE = 0;

    public QualeBexTextView(Context context)
    {
        super(context);
    }

    public QualeBexTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public QualeBexTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public QualeBexTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        return false;
    }

    /**
     * Returns the text cut at the first line that does not fit within the given height,
     * ending with an ellipsis.
     */
    public final CharSequence cropText(CharSequence source, int singleLineWidth, int limit)
    {
        // Lays the source out off screen at the given width, with the view's own paint, line
        // spacing and font padding, so the line breaks match what the view would draw.
        StaticLayout tem = new StaticLayout(source, getPaint(), singleLineWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int newLinesLimit = tem.getLineCount();

        Layout l = tem;
        CharSequence textQueues = l.getText();

        CharSequence offsetQueues = null;

        for (int i = 0; i < newLinesLimit; i++)
        {
            int boundBottom = l.getLineBottom(i);

            // Stops at the first line whose bottom passes the limit and keeps the text before it.
            // For example, with a limit of 100 and line bottoms of 40, 80 and 120, the first two
            // lines are kept.
            if (limit < boundBottom)
            {
                int lineStart = l.getLineStart(i);
                offsetQueues = textQueues.subSequence(0, lineStart);
                break;
            }
        }

        // If no line passes the limit, the whole text fits. A kept part under three characters is
        // returned without an ellipsis; this includes the empty text left when even the first line
        // is too tall.
        if (offsetQueues == null) //short text
            return textQueues;
        else if (offsetQueues.length() < 3) //A too short line
            return offsetQueues;
        else //Found offsetQueues
        {
            try
            {
                // The last three kept characters give way to "...", so "Hello world" becomes
                // "Hello wo..." and the length does not grow.
                return TextUtils.concat(offsetQueues.subSequence(0, offsetQueues.length() - 3), "...");
            }
            catch (Exception e)
            {
                return offsetQueues;
            }
        }
    }

    /**
     * Set a custom text to display, cropped to fit the view.
     *
     * @param text a new text to display
     */
    public void setCroppedText(CharSequence text)
    {
        setCroppedText(text, null);
    }

    /**
     * Set a custom text to display, cropped to fit the view.
     *
     * @param text a new text to display
     */
    public void setCroppedText(CharSequence text, @Nullable OnCroppedListener listener)
    {
        // Clears the current text before measuring, so the old text is not shown while the size is
        // pending.
        setText("");
        MeasureView.measureIfNeeded(this, new CTVCallback(this, text, listener));
    }

    public void setCroppedTextAndWrapToContent(CharSequence text)
    {
        setText("");
        MeasureView.measure(this, new CTVMeasureListener(this, text));
    }

    private static class CTVCallback implements MeasureView.Callback
    {
        private final WeakReference<QualeBexTextView> textViewReference;
        private final CharSequence text;
        private final OnCroppedListener listener;

        CTVCallback(QualeBexTextView textView, CharSequence text, @Nullable OnCroppedListener listener)
        {
            this.textViewReference = new WeakReference<>(textView);
            this.text = text;
            this.listener = listener;
        }

        @Override
        public void onReady(int width, int height)
        {
            QualeBexTextView textView = textViewReference.get();
            if (textView == null)
                return;

            // Crops only when the height is under four times the text size. With a text size of 40
            // px, a height of 120 is cropped (160 > 120), while a height of 200 shows the full
            // text.
            if (textView.getTextSize() * 4 > height)
            {
                CharSequence croppedText = textView.cropText(text, width, height);
                textView.setText(croppedText);

                // The listener receives the text actually shown and whether it was cropped.
                if (listener != null)
                    listener.onCrop(true, croppedText);
            }
            else
            {
                textView.setText(text);

                if (listener != null)
                    listener.onCrop(false, text);
            }
        }
    }

    private static class CTVMeasureListener implements MeasureView.Callback
    {
        private final WeakReference<QualeBexTextView> textViewReference;
        private final CharSequence text;

        CTVMeasureListener(QualeBexTextView textView, CharSequence text)
        {
            this.textViewReference = new WeakReference<>(textView);
            this.text = text;
        }

        @Override
        public void onReady(int width, int height)
        {
            QualeBexTextView textView = textViewReference.get();
            if (textView == null)
                return;

            if (textView.getTextSize() * 4 > height)
            {
                CharSequence croppedText = textView.cropText(text, width, height);
                textView.setText(croppedText);
            }
            else
            {
                textView.setText(text);
            }
        }
    }

    public interface OnCroppedListener
    {
        void onCrop(boolean isCropped, CharSequence displayedText);
    }
}
