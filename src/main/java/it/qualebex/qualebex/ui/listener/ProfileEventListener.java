/*
 * Contract that the profile steps use to talk to their host.
 */
package it.qualebex.qualebex.ui.listener;

/**
 * Host of the profile creation and editing steps.
 */
public interface ProfileEventListener {

    /**
     * Tracks the sign-up of a user of the given kind with the given token.
     */
    void onTracking(String tracking, String source);

    /**
     * Shown once the profile has been saved.
     */
    void showThankYouPage();

    /**
     * editProfile picks editing over creation; fromNavigation tells whether the menu opened it.
     */
    void showUserProfileFragment(boolean editProfile, boolean fromNavigation);

    void onSkipButton();
}
