// A small replacement written for this app, standing in for the library of the package
// com.nonobank.common.utils: string helpers.
package com.nonobank.common.utils;

public class StringUtils {

    /** True for null or a zero-length string. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
