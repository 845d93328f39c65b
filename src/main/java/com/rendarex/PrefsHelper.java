/*
 * Reads and writes strings in one private SharedPreferences file, which each call opens through
 * prefs. put stores with apply, so the disk write finishes in the background while a later get
 * already sees the value.
 */
package com.rendarex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one SharedPreferences file, so they are read back on the next start.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "PrefsHelper";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
