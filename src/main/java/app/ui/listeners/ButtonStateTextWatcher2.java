/*
 * Keeps a button's look in step with a text field: after every edit, a non-empty field gives the
 * label the active text colour and the button the active background, and an empty one gives both
 * the deactivated style. The watched field is whatever this watcher is attached to; view serves
 * only as the source of a Context for colour and drawable lookups.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class ButtonStateTextWatcher2 implements TextWatcher
{
	public final QualeBexTextView label;
	public final View view;
	public final LinearLayout button;

	public ButtonStateTextWatcher2(QualeBexTextView label, View view, LinearLayout button)
	{
		this.label = label;
		this.view = view;
		this.button = button;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// The check runs on the raw text, so a field holding only spaces still counts as filled
		// and activates the button.
		if (!editable.toString().isEmpty())
		{
			this.label.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.buttonActiveTextColor));
			this.button.setBackground(ContextCompat.getDrawable(this.view.getContext(), R.drawable.button_active));
		}
		else
		{
			this.label.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.buttonDeactivatedTextColor));
			this.button.setBackground(ContextCompat.getDrawable(this.view.getContext(), R.drawable.button_deactivated));
		}
	}
}
