/*
 * Sends the user-account requests: login, registration, validation codes, login and cash password
 * changes, invited users and the app version check. Every method overwrites the url field, builds
 * a fresh HashMap of string parameters under the keys the server uses, and posts it through a
 * BaseEnginImpl helper that takes the bean class and the caller's Volley listener. Both login
 * overloads use the NoProgress helper, and all other requests use postRequestDefalut.
 * dismissProgress is the only engine method in this class with a body, forwarding to the inherited
 * dismissProgressDialog.
 */
package com.gs.mami.http.impl;

import android.content.Context;

import com.android.volley.Response;
import com.gs.mami.bean.login.GetstatusBynameResponseBean;
import com.gs.mami.bean.login.LoginResponseBean;
import com.gs.mami.bean.login.RegisterResponseBean;
import com.gs.mami.bean.login.RequestValidateCodeResponseBean;
import com.gs.mami.bean.login.ResetPasswordResponseBean;
import com.gs.mami.bean.user.AppVersionBean;
import com.gs.mami.bean.user.ResetCashPasswordInMoreBean;
import com.gs.mami.bean.user.ResetPasswordBean;
import com.gs.mami.bean.user.SelectInviteUserBean;
import com.gs.mami.bean.user.SetCashPasswordBean;
import com.gs.mami.bean.user.UpDateRealUserBean;
import com.gs.mami.bean.user.ValiRestPWDSMSCodeBean;
import com.gs.mami.bean.user.ValidateTradePWDCodeInMoreBean;
import com.gs.mami.bean.user.VerificationLoginPwdBean;
import com.gs.mami.http.user.UserEngin;

import java.util.HashMap;
import java.util.Map;

public class UserEnginImpl extends BaseEnginImpl implements UserEngin {

    /**
     * Rewritten by every request method before it posts, so it names the endpoint of the latest
     * call on this instance.
     */
    private String url;

    public UserEnginImpl(Context context) {
        super(context);
    }


    @Override
    public void dismissProgress() {
        // Forwards to the inherited dismissProgressDialog, so callers holding a UserEngin can end
        // the progress display through the interface.
        dismissProgressDialog();
    }


    @Override
    public void login(String name, String pass, Response.Listener<LoginResponseBean> successListener) {

        this.url = "https://api.lendhub.example/api/v1/api/user/login";
        Map<String, String> map = new HashMap<>();
        // The name argument is sent under the key phone_num, the same key every phone-based call
        // here uses.
        map.put("phone_num", name);
        map.put("password", pass);
        postRequestDefalutNoProgress(url, map, LoginResponseBean.class, successListener);
    }

    @Override
    public void login(String name, String pass, String validateCode, Response.Listener<LoginResponseBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/login";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", name);
        map.put("password", pass);
        // Same endpoint as the two-argument login; the only difference is the extra validate_code
        // parameter.
        map.put("validate_code", validateCode);
        postRequestDefalutNoProgress(url, map, LoginResponseBean.class, successListener);
    }

    @Override
    public void register(String userPhone, String vcode, String password, String RecommendPersonPhoneNumber, Response.Listener<RegisterResponseBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/register";

        Map<String, String> map = new HashMap<>();
        map.put("phone_num", userPhone);
        map.put("validate_code", vcode);
        map.put("password", password);
        // The value named RecommendPersonPhoneNumber is sent under the key inviteCode; a null
        // value is put as null.
        map.put("inviteCode", RecommendPersonPhoneNumber);
        postRequestDefalut(url, map, RegisterResponseBean.class, successListener);
    }

    @Override
    public void resetPassword(String resetPasswordUserPhone, String vcode, String resetPasswordPassord, Response.Listener<ResetPasswordResponseBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/resetPassword";
        Map<String, String> map = new HashMap<>();
        // Sends the same phone_num, validate_code and password keys as register, without
        // inviteCode.
        map.put("phone_num", resetPasswordUserPhone);
        map.put("validate_code", vcode);
        map.put("password", resetPasswordPassord);
        postRequestDefalut(url, map, ResetPasswordResponseBean.class, successListener);
    }

    @Override
    public void getstatusByname(String registerUserPhone, Response.Listener<GetstatusBynameResponseBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/getstatusByname";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", registerUserPhone);
        // Posts the phone number alone; the answer comes back in a GetstatusBynameResponseBean.
        postRequestDefalut(url, map, GetstatusBynameResponseBean.class, successListener);
    }

    @Override
    public void requestValidateCode(String registerUserPhone, String vcodetype, String operationType, Response.Listener<RequestValidateCodeResponseBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/requestValidateCode";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", registerUserPhone);
        // vcodetype is sent as type and operationType under its own name; this method checks
        // neither string.
        map.put("type", vcodetype);
        map.put("operationType", operationType);
        postRequestDefalut(url, map, RequestValidateCodeResponseBean.class, successListener);
    }

    @Override
    public void updateRealUser(int mamiUserID, String mamiPassword, Response.Listener<UpDateRealUserBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/updateRealUser";
        Map<String, String> map = new HashMap<>();
        // The int id is sent as text under mamiUserId and the password under the key cashPassword.
        map.put("mamiUserId", mamiUserID + "");
        map.put("cashPassword", mamiPassword);
        postRequestDefalut(url, map, UpDateRealUserBean.class, successListener);
    }

    @Override
    public void resetPasswordInMore(String phoneNumber, String oldPwd, String newPassword, String againNewPwd, Response.Listener<ResetPasswordBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/resetPasswordInMore";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", phoneNumber);
        // The current password goes under password and the new one twice, as newPassword and
        // newPassword2; this method does not compare the two new values and sends both as given.
        map.put("password", oldPwd);
        map.put("newPassword", newPassword);
        map.put("newPassword2", againNewPwd);
        postRequestDefalut(url, map, ResetPasswordBean.class, successListener);
    }


    @Override
    public void setCashPassword(long userid, String cashPassword, Response.Listener<SetCashPasswordBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/setCashPassword";
        Map<String, String> map = new HashMap<>();
        // Same keys as updateRealUser, mamiUserId and cashPassword, but with a long id and a
        // different endpoint.
        map.put("mamiUserId", userid + "");
        map.put("cashPassword", cashPassword);
        postRequestDefalut(url, map, SetCashPasswordBean.class, successListener);
    }

    @Override
    public void resetCashPasswordInMore(String phoneNum, String cashPassoword, String vCode, Response.Listener<ResetCashPasswordInMoreBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/resetCashPasswordInMore";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", phoneNum);
        map.put("cashPassword", cashPassoword);
        // Sends the phone number, the new cash password and the validation code together in one
        // request.
        map.put("validate_code", vCode);
        postRequestDefalut(url, map, ResetCashPasswordInMoreBean.class, successListener);
    }

    @Override
    public void verificationLoginPwd(long userId, String pwd, Response.Listener<VerificationLoginPwdBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/verificationLoginPwd";
        Map<String, String> map = new HashMap<>();
        // The user id goes under the key id, not userId, alongside the password to check.
        map.put("id", userId + "");
        map.put("password", pwd);
        postRequestDefalut(url, map, VerificationLoginPwdBean.class, successListener);
    }

    @Override
    public void valiRestPWDSMSCode(String phoneNum, String code, Response.Listener<ValiRestPWDSMSCodeBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/valiRestPWDSMSCode";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", phoneNum);
        // valiRestPWDSMSCode and validateTradePWDCodeInMore both post phone_num and validate_code
        // and differ only in endpoint and response bean.
        map.put("validate_code", code);
        postRequestDefalut(url, map, ValiRestPWDSMSCodeBean.class, successListener);
    }

    @Override
    public void validateTradePWDCodeInMore(String phoneNum, String vCode, Response.Listener<ValidateTradePWDCodeInMoreBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/validateTradePWDCodeInMore";
        Map<String, String> map = new HashMap<>();
        map.put("phone_num", phoneNum);
        map.put("validate_code", vCode);
        postRequestDefalut(url, map, ValidateTradePWDCodeInMoreBean.class, successListener);
    }

    @Override
    public void selectInviteUser(long userId, int page, Response.Listener<SelectInviteUserBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/selectInviteUser";
        Map<String, String> map = new HashMap<>();
        // The user's id is sent under the key recommendCode, with the page as decimal text, e.g. 3
        // becomes "3".
        map.put("recommendCode", userId + "");
        map.put("pageNumber", page + "");
        postRequestDefalut(url, map, SelectInviteUserBean.class, successListener);
    }

    @Override
    public void appVersion(Response.Listener<AppVersionBean> successListener) {
        this.url = "https://api.lendhub.example/api/v1/api/user/appVersion";
        // An empty map: the version check sends no parameters.
        Map<String, String> map = new HashMap<>();
        postRequestDefalut(url, map, AppVersionBean.class, successListener);
    }


}
