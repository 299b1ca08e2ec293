/*
 * Routes clicks in the email sign-up adapter by action code. Code 0 passes the selected text to
 * the listener's userGeneratedCode as EMAIL, code 1 passes a number built from the prefix view as
 * MSISDN, and any other code toggles the fragment's search sheet.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignUpWithEmailFragment;

public final class SignUpMethodClickListener implements View.OnClickListener {

    public final int action;
    public final SignUpWithEmailFragment.SignUpWithEmailAdapter adapter;

    public SignUpMethodClickListener(SignUpWithEmailFragment.SignUpWithEmailAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            default: {
                adapter.fragment.searchSheetDialog.showHide();
                break;
            }
            case 0: {
                if (adapter.fragment.selectedText != null) {
                    adapter.fragment.listener.userGeneratedCode(adapter.fragment.selectedText,
                            SignActivity.SignUpType.EMAIL);
                }
                break;
            }
            case 1: {
                if (adapter.fragment.selectedPrefix != null) {
                    // The number is prefixView's text with everything but digits and dots removed,
                    // followed by selectedPrefix; a text of "+39 " becomes "39" before
                    // selectedPrefix is appended.
                    adapter.fragment.listener.userGeneratedCode(adapter.fragment.prefixView
                            .getText().toString().replaceAll("[^0-9.]", "")
                            + adapter.fragment.selectedPrefix, SignActivity.SignUpType.MSISDN);
                }
                break;
            }
        }
    }
}
