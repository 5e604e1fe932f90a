package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 校验重置交易密码的短信验证码
 */
public class ValidateTradePWDCodeInMoreBean extends BaseResponseBean {
}
