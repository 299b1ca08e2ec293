/*
 * Collapsing text view. setText records every text set from outside as fullText. After each
 * layout, onLayout checks whether that text takes more lines than collapsedLines. If it does, it
 * builds a copy cut on the last allowed line, ending with the ellipsis and the bold label, and
 * posts it back through setText. The shortening and shortened flags tell this self-set copy apart
 * from outside texts, so the copy is not cut again and a new outside text starts the cycle over.
 */
package it.qualebex.qualebex.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.qualebex.qualebex.R;

/**
 * Text view for comments in the feed: a text longer than the "maxLines" attribute is cut at the
 * end of that line and closed by "… " and the bold "readMore" label, so the reader knows that a
 * tap opens the whole text; without a label it simply ends with an ellipsis. The "CNExpandfont"
 * attribute names a font in the app's assets.
 */
public class QualeBexExpandTextView extends AppCompatTextView
{
    private static final String ELLIPSIS = "\u2026 ";
    private static final int DEFAULT_MAX_LINES = 3;

    /**
     * Number of lines kept when collapsed, taken from the maxLines attribute, or 3 when the
     * attribute is missing.
     */
    private int collapsedLines = DEFAULT_MAX_LINES;
    private CharSequence readMore;
    private CharSequence fullText;
    /**
     * True only while the posted task sets the shortened copy.
     */
    private boolean shortening;
    /**
     * True while the shown text is the view's own shortened copy; it stops onLayout from cutting
     * that copy again.
     */
    private boolean shortened;

    public QualeBexExpandTextView(Context context)
    {
        // This constructor reads no attributes, so readMore stays null and onLayout never shortens
        // the text.
        super(context);
    }

    public QualeBexExpandTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public QualeBexExpandTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QualeBexExpandTextView);
        String font = a.getString(R.styleable.QualeBexExpandTextView_CNExpandfont);
        collapsedLines = a.getInt(R.styleable.QualeBexExpandTextView_maxLines, DEFAULT_MAX_LINES);
        readMore = a.getString(R.styleable.QualeBexExpandTextView_readMore);
        // The TypedArray is recycled once all attributes are read and must not be used afterwards.
        a.recycle();

        if (font != null)
        {
            setTypeface(Typeface.createFromAsset(getResources().getAssets(), font));
        }

        // Without a label the text is simply cut at the last line with an ellipsis.
        if (readMore == null)
        {
            setMaxLines(collapsedLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // Text set from outside is kept whole; the shortened copy is set only by this view.
        if (!shortening)
        {
            fullText = text;
        }
        // Any outside text resets this flag to false, so the text is measured again at the next
        // layout.
        shortened = shortening;
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        Layout layout = getLayout();
        if (layout == null || fullText == null || readMore == null || shortened
                || layout.getLineCount() <= collapsedLines)
        {
            return;
        }

        // Room is made on the last shown line for the ellipsis and the label.
        int lineStart = layout.getLineStart(collapsedLines - 1);
        // Example: with collapsedLines 3, the third line spanning characters 80 to 120 and a
        // 9-character label, end is 120 - 2 - 9 = 109. The cut never goes before the start of that
        // line. Because shortened is false here, the layout is still that of fullText, so its
        // indexes apply to fullText.
        int end = Math.max(lineStart, layout.getLineEnd(collapsedLines - 1) - ELLIPSIS.length() - readMore.length());
        // Trailing spaces before the cut are dropped, so the ellipsis follows the last word
        // directly.
        while (end > lineStart && Character.isWhitespace(fullText.charAt(end - 1)))
        {
            end--;
        }

        SpannableStringBuilder shortenedText = new SpannableStringBuilder(fullText.subSequence(0, end));
        shortenedText.append(ELLIPSIS);
        int labelStart = shortenedText.length();
        shortenedText.append(readMore);
        shortenedText.setSpan(new StyleSpan(Typeface.BOLD), labelStart, shortenedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Posted, so the text does not change in the middle of a layout pass. A text set in the
        // meantime wins over this shortened copy.
        CharSequence source = fullText;
        post(() ->
        {
            // The identity check skips the copy when another text was set after this layout, and
            // shortened skips it when a copy is already shown.
            if (source != fullText || shortened)
            {
                return;
            }
            // With this flag set, setText keeps fullText and marks the text as shortened. Both the
            // setting and the clearing happen around the call on the main thread.
            shortening = true;
            setText(shortenedText);
            shortening = false;
        });
    }
}
