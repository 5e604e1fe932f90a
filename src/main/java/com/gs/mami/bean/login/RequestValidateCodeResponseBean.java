package com.gs.mami.bean.login;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 发送短信/语音验证码
 */
public class RequestValidateCodeResponseBean extends BaseResponseBean {
}
