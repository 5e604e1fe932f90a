package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 设置交易密码
 */
public class SetCashPasswordBean extends BaseResponseBean {
}
