/*
 * Handles taps that lead to sign-in or subscription screens, with mode choosing the action.
 */
package app.ui.clicks2;

import android.view.View;

import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;

public final class SignClickListener implements View.OnClickListener {
    public final int mode;

    public SignClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 asks the hosting MainActivity or ChannelActivity for its sign-in state. Modes 1
        // to 3 open the subscription sign flow. Any other mode opens the billing screen with
        // "MENU" values.
        switch (mode) {
            case 0: {
                // Only mode 0 checks for a null view; the other modes call view.getContext()
                // directly.
                if (view != null) {
                    if (view.getContext() instanceof MainActivity) {
                        ((MainActivity) view.getContext()).isSign();
                    } else if (view.getContext() instanceof ChannelActivity) {
                        ((ChannelActivity) view.getContext()).isSign();
                    }
                }
                break;
            }
            // The sign-out result constant is read into a local that is not used further; this
            // mode opens the subscription sign flow.
            case 1: {
                int signOutResult = SettingsFragment.SIGN_OUT_ACTION_RESULT;
                PayBillingActivity.openSubscriptionSign(view.getContext());
                break;
            }
            case 2: {
                PayBillingActivity.openSubscriptionSign(view.getContext());
                break;
            }
            case 3: {
                PayBillingActivity.openSubscriptionSign(view.getContext());
                break;
            }
            // Covers every mode above 3.
            default: {
                PayBillingActivity.open(view.getContext(), "MENU", "MENU", "MENU", false);
                break;
            }
        }
    }
}
