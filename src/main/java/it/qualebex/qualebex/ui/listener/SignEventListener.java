/*
 * Each sign-in and sign-up step calls back here. The same contact and SignUpType are carried
 * forward from step to step: code, password, then profile.
 */
package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.ui.activities.SignActivity;

/**
 * Host of the sign-in and sign-up steps: each step reports here and the host moves to the next.
 */
public interface SignEventListener {

    /**
     * Opens the sign-in step.
     */
    void signIn();

    /**
     * Opens the choice of sign-up method.
     */
    void signUp();

    void signUpWithEmail();

    /**
     * Starts sign-up through Google.
     */
    void signUpWithGoogle();

    /**
     * Starts sign-up through Facebook.
     */
    void signUpWithFacebook();

    /**
     * Sends the sign-up code to the given email or phone number.
     */
    void userGeneratedCode(String contact, SignActivity.SignUpType type);

    /**
     * Goes on to choosing the password, once the sign-up code has been checked.
     */
    void createPassword(String contact, String code, SignActivity.SignUpType type);

    /**
     * Goes on to the profile of the new user.
     */
    void editProfile(String contact, String code, String password, SignActivity.SignUpType type);

    /**
     * Asks for the password of the given email or phone number.
     */
    void signInWithPassword(String contact);

    /**
     * Starts password recovery for an email account.
     */
    void forgotEmailPassword(String email);

    /**
     * Starts password recovery for a phone account.
     */
    void forgotPhoneNumberPassword(String phoneNumber);

    /**
     * Tracks the sign-in of a user of the given kind with the given token.
     */
    void onSignInTracking(String type, String token);

    /**
     * The user is signed in.
     */
    void onComplete();

    /**
     * Leaves the sign flow without signing in.
     */
    void onSkipButton();

    void onBackPressed();
}
