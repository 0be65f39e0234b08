// Stand-in for the maker's SDK (not served by any registry): key/value preferences.
package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Values live in the SharedPreferences file "bfy_preferences" (BFYConfig.init must have run).
 */
public class PreferenceUtil {

    /** Stores a Boolean, String, Integer or Long. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            throw new IllegalArgumentException("unsupported value type for " + key);
        }
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private static SharedPreferences prefs() {
        return BFYConfig.getContext().getSharedPreferences("bfy_preferences", Context.MODE_PRIVATE);
    }
}
