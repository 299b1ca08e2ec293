/*
 * Restyles a button-like layout as the watched text changes. Non-empty text gets the active text
 * colour and background, and empty text gets the deactivated pair. Only afterTextChanged does any
 * work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public final class ButtonStateTextWatcher implements TextWatcher {

	public final QualeBexTextView textView;
	/**
	 * Serves only as the Context source for resolving colours and drawables; it does not have to
	 * be the text view or the layout.
	 */
	public final View view;
	public final LinearLayout layout;

	public ButtonStateTextWatcher(final QualeBexTextView tv, final View v, final LinearLayout lin) {
		textView = tv;
		view = v;
		layout = lin;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole text is checked after each edit, so whitespace-only input counts as non-empty
		// and activates the button.
		if (!s.toString().isEmpty()) {
			textView.setTextColor(ContextCompat.getColor(view.getContext(), AppResources.color.buttonActiveTextColor));
			layout.setBackground(ContextCompat.getDrawable(view.getContext(), AppResources.drawable.button_active));
		} else {
			textView.setTextColor(ContextCompat.getColor(view.getContext(), AppResources.color.buttonDeactivatedTextColor));
			layout.setBackground(ContextCompat.getDrawable(view.getContext(), AppResources.drawable.button_deactivated));
		}
	}
}
