/*
 * Dispatches clicks on the email sign-in rows by fixed position. Position 0 starts password
 * recovery with an empty address, 1 moves to password sign-in with the saved value, and any other
 * position toggles the prefix dialog.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;

public final class SignInClickListener implements View.OnClickListener {

	public final int position;
	public final SignInWithEmailFragment.SignInWithEmailAdapter adapter;

	public SignInClickListener(final SignInWithEmailFragment.SignInWithEmailAdapter adp, final int pos) {
		position = pos;
		adapter = adp;
	}

	@Override
	public void onClick(View v) {
		switch (position) {
			case 0:
				adapter.fragment.signEventListener.forgotEmailPassword("");
				break;
			case 1:
				// With no saved value the click does nothing. Otherwise a prefix text "+1 US" and
				// saved value "555" give "1555".
				if (adapter.fragment.savedValue != null) {
					// Only digits and dots of the prefix are kept
					adapter.fragment.signEventListener.signInWithPassword(adapter.fragment.prefixText.getText().toString().replaceAll("[^0-9.]", "") + adapter.fragment.savedValue);
				}
				break;
			default:
				adapter.fragment.prefixDialog.showHide();
				break;
		}
	}
}
