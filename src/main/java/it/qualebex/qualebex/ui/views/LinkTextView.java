/*
 * Text view whose links are routed through a LinkRedirectCtrl. The two-argument setText copies the
 * text into a SpannableStringBuilder and swaps each URLSpan for a FormLinkClick over the same
 * range. It then installs LinkMovementMethod, so taps reach those ClickableSpans. Both scroll
 * checks report false in every direction.
 */
package it.qualebex.qualebex.ui.views;

import viewhelpers.FormLinkClick;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import it.qualebex.qualebex.core.controllers.LinkRedirectCtrl;

public class LinkTextView extends AppCompatTextView
{
	public LinkTextView(Context context)
	{
		super(context);
	}

	public LinkTextView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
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

	/**
	 * Set a text whose links are handled by the given redirect controller
	 *
	 * @param text The string with links inside
	 */
	public void setText(CharSequence text, LinkRedirectCtrl redirect)
	{
		LinkTextView linkTextView = this;
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);

		for (URLSpan span : spans)
		{
			int start = spannable.getSpanStart(span);
			int end = spannable.getSpanEnd(span);
			int flags = spannable.getSpanFlags(span);

			// The new span reuses the old span's start, end and flags, so the link keeps its exact
			// range and behaviour at its edges. The old span is removed only after the new one is
			// set.
			ClickableSpan newSpan = new FormLinkClick(linkTextView, redirect, span);

			spannable.setSpan(newSpan, start, end, flags);
			spannable.removeSpan(span);
		}

		// Hands the rebuilt spans to the ordinary TextView setText. The movement method set next
		// is what delivers taps to the ClickableSpans.
		setText(spannable);
		this.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
