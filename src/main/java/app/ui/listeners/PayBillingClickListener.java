/*
 * Dispatches clicks on the billing screen by an integer action code fixed at construction. Most
 * codes forward to the fragment's event listener to sign, close, sign and restore, or restore,
 * while code 7 opens the privacy-conditions page in an external viewer.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.PayBillingFragment;
import it.qualebex.qualebex.utils.PrivacyHelper;

public final class PayBillingClickListener implements View.OnClickListener {

    /**
     * Codes: 0 signs, 1 to 4 and 6 close, 5 signs and restores, 7 opens the privacy page, and 8 or
     * any unlisted value restores the subscription.
     */
    public final int action;
    public final PayBillingFragment fragment;

    public PayBillingClickListener(PayBillingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Although written first, default runs only for values that no case below matches,
            // such as -1 or 9; unlike cases 0 to 6, it calls the event listener without a null
            // check.
            default: {
                fragment.eventListener.onSubscriptionRestore();
                break;
            }
            case 0: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onSign();
                }
                break;
            }
            case 1: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onClose();
                }
                break;
            }
            case 2: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onClose();
                }
                break;
            }
            case 3: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onClose();
                }
                break;
            }
            case 4: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onClose();
                }
                break;
            }
            case 5: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onSignAndRestore();
                }
                break;
            }
            case 6: {
                if (fragment.eventListener != null) {
                    fragment.eventListener.onClose();
                }
                break;
            }
            case 7: {
                // The Intent names no target, so the system picks an app that can view the URL; if
                // none is installed, startActivity throws ActivityNotFoundException and a short
                // server-error toast is shown instead.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(PrivacyHelper.PRIVACY_CONDITION_APP_URL));
                    fragment.privacyLink.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(
                            fragment.privacyLink.getContext(),
                            R.string.server_error,
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }
            case 8: {
                // Same call as the default branch, also made without a null check on the event
                // listener.
                fragment.eventListener.onSubscriptionRestore();
                break;
            }
        }
    }
}
