package com.gs.mami.utils;

import android.content.Context;

import com.nonobank.common.utils.PreferencesUtils;

/**
 * Reads the same preferences store that PreferencesUtils writes.
 */
public class SharedPreferenceTools {

    public static long getLong(Context context, String key, long defValue) {
        return PreferencesUtils.getLong(context, key, defValue);
    }
}
