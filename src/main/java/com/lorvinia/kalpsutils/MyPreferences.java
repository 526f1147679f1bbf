/*
 * Wraps one private SharedPreferences file, opened through the application context, to read
 * strings and save strings or booleans. getInstance builds a new wrapper on each call, but every
 * wrapper uses the same file. Writes use apply, so they reach memory at once and disk
 * asynchronously.
 */
package com.lorvinia.kalpsutils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {
    private static final String PREFS_NAME = "rubicko_prefs";

    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static MyPreferences getInstance(Context context) {
        return new MyPreferences(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void savePref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void savePref(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
