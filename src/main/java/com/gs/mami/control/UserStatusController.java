/*
 * Copies account fields from a login response into preferences and into static fields on
 * BaseApplication, marking the app as logged in. Invite code, user name, id, status and last phone
 * go to the default store through the three-argument put calls. Mobile is written with the user
 * name as an extra store argument. Callers need the response's model to be present, because
 * getModel() is dereferenced on every line.
 */
package com.gs.mami.control;

import android.content.Context;

import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.constant.ConstantValues;
import com.gs.mami.manager.BaseApplication;
import com.nonobank.common.utils.PreferencesUtils;
import com.nonobank.common.utils.StringUtils;

public class UserStatusController {


    /**
     * 保存用户信息
     *
     * @param mContext
     * @param response
     */
    public static void saveUserInfo(Context mContext, LoginResponseBean response) {
        // A null response leaves preferences and login state untouched.
        if (response != null) {
            // sp本账号存储
            PreferencesUtils.putString(mContext,ConstantValues.INVITECODE,response.getModel().getInviteCode());
            PreferencesUtils.putString(mContext,ConstantValues.USER_NAME,response.getModel().getUserName());
            PreferencesUtils.putLong(mContext,ConstantValues.USER_ID,response.getModel().getId());
            PreferencesUtils.putLong(mContext,ConstantValues.USER_STATUS,response.getModel().getStatus());
            // The last phone number is taken from getUserName(), not from getMobile().
            PreferencesUtils.putString(mContext, ConstantValues.LAST_PHONE_NUMBER, response.getModel().getUserName());
            // 是否第一次登陆
            PreferencesUtils.putBoolean(mContext, ConstantValues.IS_FIRST_LOGIN, true);

            BaseApplication.mLoginState = true;// 已经登录

            BaseApplication.mUserName = response.getModel().getUserName();
            BaseApplication.mSharedPreferencesName = response.getModel().getUserName();
            BaseApplication.loginResponseBean = response.getModel();
            // This check runs after the preference writes and the static assignments. An empty
            // user name therefore throws with mLoginState already true and the earlier values
            // already stored.
            if (StringUtils.isEmpty(BaseApplication.mSharedPreferencesName)) {
                throw new RuntimeException("服务器未返回userName");
            }
            // The mobile number alone is saved with mSharedPreferencesName as the extra argument,
            // so it is kept apart from the values written above under each user name.
            PreferencesUtils.putString(mContext,
                    ConstantValues.PHONE_NUMBER,
                    response.getModel().getMobile(),
                    BaseApplication.mSharedPreferencesName);
        }

    }





}
