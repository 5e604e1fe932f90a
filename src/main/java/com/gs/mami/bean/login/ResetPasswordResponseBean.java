package com.gs.mami.bean.login;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 找回登录密码
 */
public class ResetPasswordResponseBean extends BaseResponseBean {
}
