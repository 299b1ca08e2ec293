package it.qualebex.qualebex.ui.profile;

import java.util.Locale;

/**
 * What a user without a picture is shown with.
 */
public class UserUtils {

    /**
     * Initials shown in place of an avatar: the first letter of the first two words of the
     * name, upper case. For example "Mario Rossi" gives "MR", "anna" gives "A", and an empty or
     * null name gives "".
     */
    public static String getAuthorPlaceholder(String name) {
        if (name == null)
            return "";

        String trimmed = name.trim();
        if (trimmed.isEmpty())
            return "";

        String[] words = trimmed.split("\\s+");
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < words.length && i < 2; i++) {
            initials.appendCodePoint(words[i].codePointAt(0));
        }
        return initials.toString().toUpperCase(Locale.ITALY);
    }
}
