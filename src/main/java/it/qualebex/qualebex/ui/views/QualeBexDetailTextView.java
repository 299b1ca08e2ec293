/*
 * Text view that shows one line behind a plus icon and, on each click, animates its height open to
 * all lines or shut to one. fullText holds the text as last set, and expandText is that text
 * prefixed with a plus or minus image. onLayout rebuilds the prefix once the text wraps, and shows
 * fullText alone when it fits on one line. onClick picks a target height, the animator writes it
 * into the layout params on each frame, and its end listener restores fullText and rebuilds the
 * prefix for the new state.
 */
package it.qualebex.qualebex.ui.views;

import viewhelpers.CityNetDetailClick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;
import it.qualebex.qualebex.ui.fontstyles.ParagraphStyle;
import it.qualebex.qualebex.ui.utils.span.CharacterImageSpan;

public class QualeBexDetailTextView extends AppCompatTextView implements View.OnClickListener
{
    public static final int DEFAULT_VALUE = 0;

    public ValueAnimator animator;
    /**
     * Set at the end of each animation and flipped on reversal. Unlike isCollapsed(), which reads
     * max lines, this flag decides whether setExpandText cuts the text to its first line.
     */
    public boolean collapsed;
    public String font;
    /**
     * Prefixed copy of the text, built lazily. Null means the prefix must be rebuilt from the next
     * text passed to setExpandText.
     */
    public SpannableStringBuilder expandText;
    public CharSequence fullText;
    public QualeBexDetailTextListener listener;

    public QualeBexDetailTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public QualeBexDetailTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public QualeBexDetailTextView(Context context)
    {
        super(context);
        init(null);
    }

    public final void init(AttributeSet attrs)
    {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.QualeBexDetailTextView);
        setFont(a.getString(R.styleable.QualeBexDetailTextView_CNDetailfont));
        setOnClickListener(this);
        a.recycle();

        // The start and end values are placeholders; onClick sets the real pair, from the current
        // height to the target height, before each start.
        animator = ValueAnimator.ofInt(-1, -1).setDuration(450);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // Writes the animated value straight into the layout height, so the view keeps the
                // last value as a fixed height after the run ends.
                QualeBexDetailTextView.this.getLayoutParams().height = (int) animation.getAnimatedValue();
                QualeBexDetailTextView.this.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Goes through the overridden setText, which clears expandText, so the following
                // setExpandText builds a fresh prefix with the icon for the new max lines.
                QualeBexDetailTextView.this.setText(fullText);
                collapsed = isCollapsed();
                setExpandText(fullText);
                super.onAnimationEnd(animation);
            }
        });
        this.setMaxLines(1);
    }

    public final boolean isCollapsed()
    {
        // Any line limit counts as collapsed, including the single line set at construction;
        // expanding always sets Integer.MAX_VALUE.
        return Integer.MAX_VALUE != getMaxLines();
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // Text set through the normal TextView paths, including setText(CharSequence), lands here,
        // becomes fullText and drops the cached prefix. setCompleteText and setTextNoCaching call
        // the superclass directly, so they bypass this.
        fullText = text;
        expandText = null;
        super.setText(text, type);
    }

    public void setText(CharSequence text, LinkRedirectCtrl redirect)
    {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan span : spans)
        {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);

            ClickableSpan newSpan = new CityNetDetailClick(this, redirect, span);

            spannable.setSpan(newSpan, start, end, flags);
            spannable.removeSpan(span);
        }

        // Both fields are set by hand here, since setExpandText writes through the superclass and
        // never reaches the override above.
        fullText = spannable;
        expandText = null;
        setExpandText(spannable);
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v)
    {
        int targetHeight;

        // A click during the animation reverses it from its current height instead of starting a
        // new run, and flips the stored flag and the max lines to match.
        if (animator.isRunning())
        {
            collapsed = !collapsed;
            this.setMaxLines(isCollapsed() ? Integer.MAX_VALUE : 1);
            animator.reverse();
            return;
        }

        if (isCollapsed())
        {
            // The listener gets false when the view leaves the line limit and true when it returns
            // to it, in each case before the animation starts.
            if (listener != null)
                listener.onDetailExpanded(false);
            this.setMaxLines(Integer.MAX_VALUE);
            targetHeight = this.getLayout().getHeight() + getPaddingHeight();
        }
        else
        {
            if (listener != null)
                listener.onDetailExpanded(true);
            this.setMaxLines(1);
            // For example, a first-line bottom of 48, a layout bottom padding of 0 and compound
            // paddings of 8 and 8 give a target of 64.
            targetHeight = this.getLayout().getLineBottom(0) + this.getLayout().getBottomPadding() + getPaddingHeight();
        }

        int[] dinValues = {this.getHeight(), targetHeight};
        animator.setIntValues(dinValues);
        animatorStart();
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return false;
    }

    private void setExpandText(CharSequence text)
    {
        // The prefix is built on the first call after new text is set; later calls only replace
        // the image span on it.
        if (expandText == null)
        {
            expandText = new SpannableStringBuilder();
            expandText.append("@");
            expandText.append("  ");
            expandText.append(text);
        }

        int image;

        if (isCollapsed())
            image = AppResources.drawable.plus_square;
        else
            image = AppResources.drawable.minus_square;

        expandText.setSpan(new CharacterImageSpan(ContextCompat.getDrawable(getContext(), image)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Chosen by the collapsed flag, not by max lines. When the flag is true, only the first
        // laid-out line of the prefixed text is shown.
        if (collapsed)
            setTextNoCaching(expandText);
        else
            setCompleteText(expandText);
    }

    public void setFont(@Nullable String font)
    {
        if (font == null)
            return;
        this.font = font;
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), font);
        setTypeface(typeface);
    }

    public void setCompleteText(CharSequence text)
    {
        super.setText(text, BufferType.NORMAL);
    }

    public void setTextNoCaching(CharSequence text)
    {
        super.setText(text.subSequence(DEFAULT_VALUE, this.getLayout().getLineEnd(DEFAULT_VALUE)), BufferType.NORMAL);
    }

    private int getPaddingHeight()
    {
        return this.getCompoundPaddingBottom() + this.getCompoundPaddingTop();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        if (this.getLineCount() <= 1)
        {
            //overrides the collapsed version when the text is 1 line
            super.setText(fullText);
        }
        else
        {
            // Skipped while animating, so frames do not rebuild the text as the height changes.
            // While expandText is cached, the text passed is ignored and only the icon is swapped.
            if (!animator.isRunning())
                setExpandText(this.getText());
        }
    }

    public void animatorStart()
    {
        animator.start();
    }

    public void setTypographyStyle(ParagraphStyle style)
    {
        int styleResId = style.getStyle(getContext());
        TypedArray a = this.getContext().obtainStyledAttributes(styleResId, R.styleable.QualeBexDetailTextView);
        setFont(a.getString(R.styleable.QualeBexDetailTextView_CNDetailfont));
        a.recycle();
    }

    public void setOnExpandListener(QualeBexDetailTextListener listener)
    {
        this.listener = listener;
    }

    public String getFont()
    {
        return font;
    }

    public interface QualeBexDetailTextListener
    {
        public void onDetailExpanded(boolean value);
    }
}
