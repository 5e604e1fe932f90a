package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 校验登录密码
 */
public class VerificationLoginPwdBean extends BaseResponseBean {
}
