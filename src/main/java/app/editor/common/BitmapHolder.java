package app.editor.common;

import android.content.SharedPreferences;

/**
 * The rate prompt's preferences (despite the name, no bitmap is held here). RateDialog.setup opens
 * the file into pref_name before anything reads or writes it.
 */
public final class BitmapHolder {
    /** The open preferences file. */
    public static SharedPreferences pref_name;

    private BitmapHolder() {
    }

    /** The preferences RateDialog.setup opened. */
    public static SharedPreferences getPreferences() {
        return pref_name;
    }

    /** Stores an int; the next read sees it at once. */
    public static void putInt(String key, int value) {
        pref_name.edit().putInt(key, value).apply();
    }

    /** Stores a boolean; the next read sees it at once. */
    public static void putBoolean(String key, boolean value) {
        pref_name.edit().putBoolean(key, value).apply();
    }
}
