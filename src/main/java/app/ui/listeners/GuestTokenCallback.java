/*
 * Ends the guest-token request started from the settings screen. Success and error both hide the
 * progress overlay and open the profile dialog, so the dialog appears whether or not a token
 * arrived.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.network.CoreController;

public final class GuestTokenCallback implements CoreController.ParsedResponse{
    public final SettingsFragment fragment;

    public GuestTokenCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onError(String error) {
        fragment.progressContainer.setVisibility(View.GONE);
        SettingsFragment.showProfileDialog(fragment);
    }


    @Override
    public final void onSuccess(Object result) {
        String guestToken = (String) result;
        fragment.progressContainer.setVisibility(View.GONE);
        SettingsFragment.showProfileDialog(fragment);
    }
}
