package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 修改登录密码
 */
public class ResetPasswordBean extends BaseResponseBean {
}
