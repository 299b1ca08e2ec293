/*
 * Stores and reads the article text size by enum name in the shared preferences, so the reader
 * screen and the settings screen see the same choice.
 */
package it.qualebex.qualebex.core.controllers.preferences;

import it.qualebex.network.uielements.VolleyUi;

/**
 * The article text size chosen in the reading preferences, kept in the shared preferences under
 * "TEXT_SIZE"; NORMAL until the user picks another.
 */
public class TextSizeCtrl {

    public static final String TEXT_SIZE = "TEXT_SIZE";

    /**
     * The sizes offered, with the scale applied to the text.
     */
    public enum TextSize {
        SMALL(0.85f),
        NORMAL(1.0f),
        MEDIUM(1.15f),
        LARGE(1.3f);

        public final float value;

        TextSize(float value) {
            this.value = value;
        }
    }

    public final PreferencesCtrl preferences;

    public TextSizeCtrl(VolleyUi view) {
        this.preferences = new PreferencesCtrl(view);
    }

    /**
     * An unknown stored name, e.g. from an older version, gives NORMAL.
     */
    public TextSize getSelectedSize() {
        String name = preferences.getSharedPreferences().getString(TEXT_SIZE, TextSize.NORMAL.name());
        // A loop rather than valueOf, which would throw on an unknown name.
        for (TextSize size : TextSize.values()) {
            if (size.name().equals(name)) {
                return size;
            }
        }
        return TextSize.NORMAL;
    }

    public void setSelectedSize(TextSize size) {
        // apply saves in the background but updates the in-memory values at once, so
        // getSelectedSize called right after returns the new size.
        preferences.getEditor().putString(TEXT_SIZE, size.name()).apply();
    }
}
