// A small replacement written for this app, standing in for the library of the package
// com.nonobank.common.utils: input format checks, written from the app's callers and messages.
package com.nonobank.common.utils;

public class Regutils {

    /** 11-digit mainland mobile number, e.g. 13800138000. */
    public static boolean checkPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** 6-20 characters without spaces, at least two kinds of digits, letters and symbols. */
    public static boolean checkPass(String password) {
        return password.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)\\S{6,20}");
    }

    /** Invite code: "F" or "f" followed by letters or digits, e.g. F12345. */
    public static boolean checkFm(String inviteCode) {
        return inviteCode.matches("[Ff][0-9a-zA-Z]+");
    }

    /** 2-10 Chinese characters (card holder name). */
    public static boolean checkChnCharacters(String name) {
        return name.matches("[\\u4e00-\\u9fa5]{2,10}");
    }

    /** 18-character second-generation ID number, the last one a digit or X. */
    public static boolean checkId(String idCard) {
        return idCard.matches("\\d{17}[0-9Xx]");
    }

    /** Bank card number of 12 to 19 digits. */
    public static boolean checkCard(String cardNumber) {
        return cardNumber.matches("\\d{12,19}");
    }
}
