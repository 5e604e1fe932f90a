package com.gs.mami.bean.user;

import com.gs.mami.bean.base.BaseResponseBean;

/**
 * 重置交易密码
 */
public class ResetCashPasswordInMoreBean extends BaseResponseBean {
}
