/*
 * Turns a click on the phone reset page into an action picked by the code given at construction:
 * code 0 toggles the prefix sheet, and any other code submits the phone number.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.PhoneResetPasswordFragment;

/**
 * Click listener on the phone reset password page
 */
public final class PhoneResetClickListener implements View.OnClickListener {

    /** The reference to the fragment */
    public final PhoneResetPasswordFragment fragment;

    /** The action to trigger */
    public final int action;

    public PhoneResetClickListener(final PhoneResetPasswordFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0 -> fragment.prefixSheet.showHide();
            default -> {
                // PhoneNumberWatcher sets prefix to null while the typed number is invalid, so
                // nothing is sent then; otherwise the prefix view text, stripped to digits and
                // dots, comes before it, e.g. "+39" and "3331234567" give "393331234567".
                if (fragment.prefix != null && !fragment.prefix.isEmpty())
                    fragment.resetPasswordListener.phoneUserGeneratedCode(
                            fragment.prefixView.getText().toString().replaceAll("[^0-9.]", "") + fragment.prefix
                    );
            }
        }
    }
}
