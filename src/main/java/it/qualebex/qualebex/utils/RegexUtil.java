/*
 * Each check returns false on null input instead of throwing. Otherwise it requires the whole
 * string to match one pattern.
 */
package it.qualebex.qualebex.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Checks on what users type in the sign-in, sign-up and password forms. Minimum password length
 * is checked by the forms themselves.
 */
public class RegexUtil {

    /**
     * At least one letter and at least one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\p{L})(?=.*\\d).+$");

    /**
     * An optional leading "+" and 6 to 15 digits; spaces are ignored.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^\\+?\\d{6,15}$");

    public static boolean isValidPassword(String password) {
        // Example: "abc123" matches, but "123456" has no letter and fails.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(String number) {
        // Only plain spaces are removed. "+39 333 1234567" becomes "+393331234567" and passes,
        // while dashes or brackets make the number fail.
        return number != null && PHONE_NUMBER.matcher(number.replace(" ", "")).matches();
    }
}
