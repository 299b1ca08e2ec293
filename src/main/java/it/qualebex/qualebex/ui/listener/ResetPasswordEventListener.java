/*
 * Steps of password recovery report to this host, in order: send the code, reset the password,
 * then sign in again.
 */
package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.ui.activities.SignActivity;

/**
 * Host of the password recovery steps.
 */
public interface ResetPasswordEventListener {

    /**
     * Sends the recovery code to the given phone number, prefix included.
     */
    void phoneUserGeneratedCode(String phoneNumber);

    /**
     * Sends the recovery code to the given email address.
     */
    void emailUserGeneratedCode(String email);

    /**
     * Goes on to choosing the new password for the user, once the code has been checked.
     */
    void resetPassword(String userData, String code, SignActivity.SignUpType type);

    /**
     * The password has been changed: back to signing in.
     */
    void signIn();

    /**
     * Back navigation is handed to the host so it can go back one step.
     */
    void onBackPressed();
}
