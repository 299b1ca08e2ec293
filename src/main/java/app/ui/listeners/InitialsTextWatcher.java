/*
 * Updates the profile placeholder with the user's initials as the first or last name field
 * changes. index 0 marks the watcher on the first name field and any other value the one on the
 * last name field; each reads the other field straight from the fragment. Two initials are shown
 * when both names are present, one when only one is, and none when both are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;

public final class InitialsTextWatcher implements TextWatcher
{
	public final int index;
	public final SignUpProfileFragment fragment;

	public InitialsTextWatcher(SignUpProfileFragment fragment, int index)
	{
		this.index = index;
		this.fragment = fragment;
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
		switch (this.index)
		{
			case 0:
				// Emptiness here is tested on untrimmed text, so a name made only of spaces
				// reaches charAt(0) on an empty trimmed string; the exception is swallowed and the
				// placeholder keeps its previous text. Example: " ana" and "rossi" give "AR".
				if (!editable.toString().isEmpty() && !this.fragment.lastNameField.getText().toString().isEmpty())
				{
					try
					{
						this.fragment.profilePlaceholderName.setText("" + this.fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0) + this.fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0));
					}
					catch (Exception ignored)
					{

					}
				}
				else if (this.fragment.lastNameField.getText().toString().isEmpty())
				{
					try
					{
						if (!editable.toString().isEmpty())
						{
							this.fragment.profilePlaceholderName.setText(String.valueOf(this.fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0)));
						}
						else
						{
							this.fragment.profilePlaceholderName.setText("");
						}
					}
					catch (Exception ignored)
					{
						// Unlike the other two branches, a failure here clears the placeholder
						// instead of leaving it unchanged.
						this.fragment.profilePlaceholderName.setText("");
					}
				}
				else
				{
					try
					{
						// Reached with the first name emptied while a last name is present, so
						// only the last name's initial remains.
						this.fragment.profilePlaceholderName.setText(String.valueOf(this.fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0)));
					}
					catch (Exception ignored)
					{

					}
				}
				break;
			default:
				// This branch has no try/catch; checks use trimmed text, so whitespace-only names count as empty.
				if (!editable.toString().trim().isEmpty() && !this.fragment.firstNameField.getText().toString().trim().isEmpty())
				{
					// Example: first name "luca" and last name " bianchi" give "LB".
					this.fragment.profilePlaceholderName.setText("" + this.fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0) + this.fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0));
				}
				else if (!this.fragment.firstNameField.getText().toString().trim().isEmpty())
				{
					this.fragment.profilePlaceholderName.setText(String.valueOf(this.fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0)));
				}
				else if (!editable.toString().trim().isEmpty())
				{
					this.fragment.profilePlaceholderName.setText(String.valueOf(this.fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0)));
				}
				else
				{
					this.fragment.profilePlaceholderName.setText("");
				}
				break;
		}
	}
}
