package app.editor.common;

import android.content.SharedPreferences;

/**
 * The rate prompt's preferences. RateDialog.setup opens the file into preferences before anything
 * reads or writes it.
 */
public final class RatePreferences {
    /** The open preferences file. */
    public static SharedPreferences preferences;

    private RatePreferences() {
    }

    /** The preferences RateDialog.setup opened. */
    public static SharedPreferences getPreferences() {
        return preferences;
    }

    /** Stores an int; the next read sees it at once. */
    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Stores a boolean; the next read sees it at once. */
    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
