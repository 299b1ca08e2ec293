/*
 * Routes sign-up screen clicks by fixed position through the fragment's listener. Position 0
 * skips, 1 starts email sign-up, 2 goes to sign-in, and any other position also skips.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.SignUpFragment;

public final class SignUpClickListener implements View.OnClickListener {

	public final int position;
	public final SignUpFragment fragment;

	public SignUpClickListener(final SignUpFragment frag, final int pos){
		position = pos;
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		switch (position) {
			case 0:
				fragment.listener.onSkipButton();
				break;
			case 1:
				fragment.listener.signUpWithEmail();
				break;
			case 2:
				fragment.listener.signIn();
				break;
			default:
				fragment.listener.onSkipButton();
				break;
		}
	}
}
