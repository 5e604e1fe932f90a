// A small replacement written for this app, standing in for the library of the package
// com.nonobank.common.utils: static helpers over SharedPreferences.
package com.nonobank.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one app-wide preferences file (the default store). The 4-argument putString
 * writes the store given by name instead.
 */
public class PreferencesUtils {

    /** Name of the default store. */
    public static final String PREFERENCE_NAME = "common_preferences";

    private static SharedPreferences getStore(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return putString(context, key, value, PREFERENCE_NAME);
    }

    public static boolean putString(Context context, String key, String value, String preferenceName) {
        return getStore(context, preferenceName).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getStore(context, PREFERENCE_NAME).getString(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getStore(context, PREFERENCE_NAME).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getStore(context, PREFERENCE_NAME).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getStore(context, PREFERENCE_NAME).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getStore(context, PREFERENCE_NAME).getBoolean(key, defaultValue);
    }
}
