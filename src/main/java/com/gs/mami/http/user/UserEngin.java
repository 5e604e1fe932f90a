package com.gs.mami.http.user;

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

/**
 * User ids are declared as String, long or int depending on the method, so callers must convert to
 * each method's declared type. Results arrive only through the Volley success listener; there is
 * no error listener parameter. The shown caller treats a null response as a network failure.
 */
public interface UserEngin  extends BaseEngin{

    /**
     * 登录
     * @param phone 手机号码
     * @param password 密码
     */
    public void login(String phone, String password, Response.Listener<LoginResponseBean> listener);

    /**
     * 注册
     * @param phone 手机号
     * @param code 收到的验证码
     * @param password 密码
     */
    public void register(String phone, String code, String password, String inviteCode,  Response.Listener<RegisterResponseBean> listener);

    /**
     * 获取验证码
     * @param phone 手机号
     * @param type 1.短信 2.语音
     * @param operationType 类型：1.注册 2.修改密码
     */
    public void requestValidateCode(String phone, String type,String operationType, Response.Listener<RequestValidateCodeResponseBean> listener);

    /**
     * 重置密码
     * @param phone 手机号
     * @param code 调用刚刚的获取验证码接口获得的code
     * @param newPassword 新密码
     */
    public void resetPassword(String phone, String code, String newPassword, Response.Listener<ResetPasswordResponseBean> listener);

    /**
     * 设置交易密码
     * @param userId 用户id
     * @param password 密码
     * @param listener
     */
    public void setCashPassword(long userId , String password , Response.Listener<SetCashPasswordBean> listener);


    /**
     * 重置交易密码（老账号更改交易密码）
     * @param phone 手机号
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param confirmPassword 再次输入的新密码
     * @param listener
     */
    public void resetPasswordInMore(String phone , String oldPassword ,String newPassword  , String confirmPassword ,Response.Listener<ResetPasswordBean> listener);

    /**
     * 校验短信验证码
     * @param phone 手机号
     * @param code 调用发送验证码接口获得
     * @param listener
     */
    public void validateTradePWDCodeInMore(String phone , String code , Response.Listener<ValidateTradePWDCodeInMoreBean> listener);

    /**
     * 重置交易密码(老账号)
     * @param phone 手机号
     * @param password 新密码
     * @param code 调用发送验证码接口获得
     * @param listener
     */
    public void resetCashPasswordInMore(String phone , String password , String code , Response.Listener<ResetCashPasswordInMoreBean> listener);

    /**
     * 验证登录密码
     * @param userId 用户id
     * @param password 密码
     * @param listener
     */
    public void verificationLoginPwd(long userId ,  String password , Response.Listener<VerificationLoginPwdBean> listener);


    /**
     * 实名认证
     *
     * @param userId 用户id
     * @param realName
     * @param listener
     */
    public void updateRealUser(int userId, String realName, Response.Listener<UpDateRealUserBean> listener);

    /**
     * 检测用户是否存在
     * @param name
     * @param listener
     */
    public void getstatusByname(String name,Response.Listener<GetstatusBynameResponseBean> listener);

    /**
     * 查询邀请的用户
     * @param userId
     * @param pageNumber
     * @param listener
     */
    public void selectInviteUser(long userId,int pageNumber,Response.Listener<SelectInviteUserBean> listener);


    /**
     * 修改密码，发送短信验证码
     * @param phone 手机号
     * @param code
     * @param listener
     */
    public void valiRestPWDSMSCode(String phone,String code, Response.Listener<ValiRestPWDSMSCodeBean> listener);

    /**
     * Overload of login that takes a validate code besides the password, unlike the two-argument
     * login. Both deliver a LoginResponseBean to the listener.
     */
    public void login(String phone, String password, String validateCode, Response.Listener<LoginResponseBean>  listener);

    /**
     * 判断当前版本号是否需要更新
     */
    public void appVersion(Response.Listener<AppVersionBean>  listener);

}
