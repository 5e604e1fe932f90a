/*
 * Holds the preference keys the app uses for local storage, plus customer service phone strings.
 * The keys cover first-start and first-login flags, the last login phone, per-user account fields
 * and gesture password state.
 */
package com.gs.mami.constant;

public interface ConstantValues {
    /**
     * sp本账号存储键值对key
     */

    String IS_FIRST_START = "is_first_start";//是否第一次开启app
    String IS_FIRST_LOGIN = "is_first_login";// 是否第一次登陆
    String IS_FIRST_LOGIN_GESTURE = "is_first_login_gesture";//是否第一次登录显示手势密码
    // ---------------登录应用----------------------------
    String LAST_PHONE_NUMBER = "last_phone_number";//最后登陆的用户手机号码

    // ---------------融任应用----------------------------
    String USER_ID = "userId";//用户id
    /**
     * Filled from the login response's user name, the same value stored under LAST_PHONE_NUMBER.
     */
    String USER_NAME = "username";//用户账号
    String PHONE_NUMBER = "phoneNumber";
    String USER_STATUS = "status";//用户状态
    String INVITECODE = "inviteCode";//用户邀请码


    /**
     * Display form with dashes; the next constant holds the same digits without separators, for
     * dialing.
     */
    String CUSTOMER_SERVICE_PHONE = "400-000-0000";
    String CUSTOMER_SERVICE_PHONE_CALL = "4000000000";


    // gesture
    String IS_OPEN_GESTRUE = "is_open_gesture";// 是否开启手势密码
    String IS_EXISTENCE_GESTURE = "is_existence_gesture";// 是否存在手势密码
    String GESTURE_STRING = "gesture_string";// 手势密码的密钥
    String GESTURE_WRONG_COUNT = "gesture_wrong";// 错误的次数
    String IS_APPEAR_RED_BAG = "is_appear_red_bag";// 是否已展示过红包
}
