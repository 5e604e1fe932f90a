package com.gs.mami.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts. Server times are epoch seconds.
 */
public class DateUtils {

    /** yyyy-MM-dd for a time in seconds. */
    public static String getFormatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** yyyy-MM-dd HH:mm for a time in seconds. */
    public static String getFormatDateH(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** The current time in the given pattern. */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** A countdown in milliseconds as {day, hour, minute, second}, each at least two digits. */
    public static String[] daojishi(long millis) {
        long seconds = millis / 1000;
        return new String[]{
                String.format("%02d", seconds / 86400),
                String.format("%02d", seconds / 3600 % 24),
                String.format("%02d", seconds / 60 % 60),
                String.format("%02d", seconds % 60)};
    }
}
