package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 校验找回密码的短信验证码
 */
public class ValiRestPWDSMSCodeBean extends BaseResponseBean {
}
