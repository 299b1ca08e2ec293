/*
 * Starts an email sign-in when the keyboard's Done action fires. Both the email and the password
 * fields must hold non-empty text. Then the progress overlay is shown, the keyboard is hidden, and
 * the credentials go through the fragment's user controller with an EmailSignInCallback for the
 * reply.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignInWithEmailFragment;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	public final SignInWithEmailFragment.SignInWithEmailAdapter adapter;
	public final AppCompatEditText emailField;
	public final AppCompatEditText passwordField;

	public PasswordEditorActionListener(SignInWithEmailFragment.SignInWithEmailAdapter adp, final AppCompatEditText emailEd, final AppCompatEditText passwordEd ) {
		adapter = adp;
		emailField = emailEd;
		passwordField = passwordEd;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// getText on an edit text can return null, so each field is null-checked before it is
			// read.
			if (emailField.getText() != null && !emailField.getText().toString().isEmpty()) {
				if (passwordField.getText() != null && !passwordField.getText().toString().isEmpty()) {
					String email = emailField.getText().toString();
					String password = passwordField.getText().toString();
					adapter.fragment.progressContainer.setVisibility(View.VISIBLE);
					adapter.fragment.keyboardUtil.hideKeyboard();
					adapter.fragment.userController.signInWithEmailAndPassword(adapter.fragment.userController.getSignUpType(SignActivity.SignUpType.EMAIL), email, password, new EmailSignInCallback(adapter.fragment));
				}
			}
			// Done counts as consumed even when a field is empty and nothing is sent, so the
			// editor's default Done behaviour never runs.
			handled = true;
		}
		// Any other action returns false and is left to the editor.
		return handled;
	}
}
