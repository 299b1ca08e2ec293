/*
 * Checks a new password as it is typed and drives three indicators: a length icon, a complexity
 * icon and the submit button. Each edit recolours both icons, light blue when their rule passes
 * and grey otherwise, and stores the password on the fragment only when both rules pass, setting
 * it to null otherwise so the fragment keeps no earlier valid value.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.CreatePasswordFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.RegexUtil;

public final class PasswordTextWatcher2 implements TextWatcher
{
	public final CreatePasswordFragment fragment;
	public final ImageView lengthIcon;
	public final View view;
	public final ImageView complexityIcon;
	public final QualeBexTextView submitLabel;
	public final LinearLayout submitButton;

	public PasswordTextWatcher2(CreatePasswordFragment fragment, ImageView lengthIcon, View view, ImageView complexityIcon, QualeBexTextView submitLabel, LinearLayout submitButton)
	{
		this.fragment = fragment;
		this.lengthIcon = lengthIcon;
		this.view = view;
		this.complexityIcon = complexityIcon;
		this.submitLabel = submitLabel;
		this.submitButton = submitButton;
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
		final String password = editable.toString();
		// Length is counted on the raw text, spaces included, with eight characters as the
		// minimum.
		if (password.length() >= 8)
		{
			this.lengthIcon.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.light_blue));
		}
		else
		{
			this.lengthIcon.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.buttonDeactivatedTextColor));
		}

		if (RegexUtil.isValidPassword(password))
		{
			this.complexityIcon.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.light_blue));
		}
		else
		{
			this.complexityIcon.setColorFilter(ContextCompat.getColor(this.view.getContext(), R.color.buttonDeactivatedTextColor));
		}

		// Example: a seven-character password that satisfies RegexUtil turns the complexity icon
		// blue but leaves the length icon grey, sets fragment.password to null and keeps the
		// button deactivated.
		if (password.length() >= 8 && RegexUtil.isValidPassword(password))
		{
			this.fragment.password = password;
			this.submitLabel.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.buttonActiveTextColor));
			this.submitButton.setBackground(ContextCompat.getDrawable(this.view.getContext(), R.drawable.button_active));
		}
		else
		{
			this.fragment.password = null;
			this.submitLabel.setTextColor(ContextCompat.getColor(this.view.getContext(), R.color.buttonDeactivatedTextColor));
			this.submitButton.setBackground(ContextCompat.getDrawable(this.view.getContext(), R.drawable.button_deactivated));
		}
	}
}
