/*
 * A Runnable that triggers the settings fragment's premium refresh through the static
 * SettingsFragment.refreshPremium, so the refresh can be posted to run later.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.fragments.SettingsFragment;

public final class SettingsDelayedTask implements Runnable{

    public final SettingsFragment fragment;
    public final int index;



    public SettingsDelayedTask(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
    @Override
    public void run() {

        SettingsFragment.refreshPremium(fragment);
    }
}
