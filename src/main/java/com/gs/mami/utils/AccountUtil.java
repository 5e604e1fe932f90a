package com.gs.mami.utils;

import java.text.DecimalFormat;

/**
 * Formats money for display.
 */
public class AccountUtil {

    /** Two decimals with thousands separators, e.g. 10000 gives "10,000.00". */
    public static String DoubleToString(double money) {
        return new DecimalFormat("#,##0.00").format(money);
    }

    /** Amount in units of 万 (10000) with two decimals, e.g. 500000 gives "50.00". */
    public static String parseNum(double money) {
        return new DecimalFormat("0.00").format(money / 10000);
    }

    /** Keeps the first character of a name and stars the rest, e.g. "张三丰" gives "张**". */
    public static String nameSecret(String realName) {
        StringBuilder sb = new StringBuilder(realName.substring(0, 1));
        for (int i = 1; i < realName.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
